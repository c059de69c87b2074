/*
 * Contact search screen under the find-by-email title; getRecords passes the whole entered text to
 * PhoneBookHelper.getRecordsByEmail.
 */
import java.util.Vector;

public class NameListScreen extends ContactData {
	
	public NameListScreen(){
		super(Localization.findByEmail);		// provide title
	}
	
	public void ensureItems() {
		if (this.inputItem == null)
			this.inputItem = new ContactListItem(Localization.enterDataPrompt, new InputField((byte) 2));
	}

	public Vector getRecords() {
        String email = this.inputItem.getText();
        Vector records = null;

        // Empty input skips the lookup and returns null.
        if (email.length() > 0)
            records = PhoneBookHelper.getRecordsByEmail(email);

        return records;
	}

}
