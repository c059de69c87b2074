public class PhotoPickerAction implements Action {
    public AppState model;

    public PhotoPickerAction() {
        model = new AppState();
    }

    /**
     * Loads the current contact's record into the model before showing it.
     */
    public void perform() {
        model.setRecord(ContactCache.currentRecord());
        model.refresh();
        PhoneBook3D.show(model);
    }
}
