public class CallDefaultAction implements Action {
    public void perform() {
        // Dials the number currentTelNo returns for ViewItem.currentCube.
        PhoneBook3D.callNumber(ContactCache.currentTelNo(ViewItem.currentCube));
    }
}
