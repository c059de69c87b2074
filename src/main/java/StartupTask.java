public class StartupTask implements Action{

		public HelpScreen engine = HelpScreen.getInstance();

		public void perform() {
			engine.setTitle(Localization.helpLabel);
			engine.setText(Localization.description);

			// Title and text are set before the screen is shown.
			PhoneBook3D.show(engine);
		}
	}
