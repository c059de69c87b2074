/*
 * Contact search screen in mode 1 whose input field has type 0; getRecords asks
 * PhoneBookHelper.getRecordsByName for the first character typed.
 */
import java.util.Vector;

public class LetterListScreen extends ContactData {
	
	public LetterListScreen(){
		super(Localization.findByName);		// Provide title
		this.setMode(1);
	}
	
	public void ensureItems() {
		if (this.inputItem == null)
			this.inputItem = new ContactListItem(Localization.enterDataPrompt, new InputField((byte) 0));
	}
	
	public Vector getRecords() {
    	String letter = this.inputItem.getText();
    	Vector records = null;

    	// Empty input returns null without a lookup.
    	if (letter.length() > 0)
    		records = PhoneBookHelper.getRecordsByName(letter.charAt(0));

    	return records;
	}

}
