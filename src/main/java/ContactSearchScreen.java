/*
 * Searches contacts by phone number: ensureItems creates the one input item on its first call, and
 * getRecords returns the records matching that item's text.
 */
import java.util.Vector;

public class ContactSearchScreen extends ContactData {
    public ContactSearchScreen() {
        super(Localization.findByPhone);
    }

    public void ensureItems() {
        if (inputItem == null) {
            inputItem = new ContactListItem(Localization.enterDataPrompt, new InputField((byte) 1));
        }
    }

    public Vector getRecords() {
        String telNo = inputItem.getText();
        if (telNo.length() > 0) {
            return PhoneBookHelper.getRecordsByTelNo(telNo);
        }
        // Returns null, not an empty vector, when nothing was typed.
        return null;
    }
}
