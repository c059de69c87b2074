/**
 * Fills the shared help screen with localized help title and description, then shows it.
 */
public class StartupTask implements Action{

		public HelpScreen screen = HelpScreen.getInstance();

		public void perform() {
			screen.setTitle(Localization.helpLabel);
			screen.setText(Localization.description);

			PhoneBook3D.show(screen);
		}
	}
