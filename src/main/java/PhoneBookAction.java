/**
 * Calls start on its own AppState, then shows that form through PhoneBook3D.
 */
public class PhoneBookAction implements Action {
	public AppState form;
	public PhoneBookAction() {
		form = new AppState();
	}

	public void perform() {

		form.start();
		PhoneBook3D.show(form);

	}
}
