public class HelpPageAction implements Action {
    public HelpScreen screen = HelpScreen.getInstance();

    public void perform() {
        // setText replaces the old text first, so reopening does not pile up help text.
        screen.setTitle(Localization.aboutLabel);
        screen.setText(Localization.version);
        screen.appendText(Localization.copyright);
        PhoneBook3D.show(screen);
    }
}
