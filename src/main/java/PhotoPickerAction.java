public class PhotoPickerAction implements Action {
    public AppState form;

    public PhotoPickerAction() {
        form = new AppState();
    }

    /**
     * Loads the current contact's record into the form before showing it.
     */
    public void perform() {
        form.setRecord(ContactCache.currentRecord());
        form.refresh();
        PhoneBook3D.show(form);
    }
}
