import java.util.Vector;

public class ContactSearchScreen extends ContactData {
    public ContactSearchScreen() {
        super(Localization.findByPhone);
    }

    public void initField() {
        if (nameItem == null) {
            // Created once and kept across visits, so earlier input stays.
            nameItem = new ContactListItem(Localization.enterDataPrompt, new InputField((byte) 1));
        }
    }

    public Vector getMatchingRecords() {
        String telNo = nameItem.getText();
        // Empty input returns null, not an empty Vector.
        if (telNo.length() > 0) {
            return PhoneBookHelper.getRecordsByTelNo(telNo);
        }
        return null;
    }
}
