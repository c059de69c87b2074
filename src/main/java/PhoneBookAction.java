public class PhoneBookAction implements Action {
	public AppState phoneBook;
	public PhoneBookAction() {
		phoneBook = new AppState();
	}

	/**
	 * The single AppState made in the constructor is restarted on each call.
	 */
	public void perform() {

		phoneBook.start();
		PhoneBook3D.show(phoneBook);

	}
}
