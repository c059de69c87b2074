/*
 * Holds an InputTextBox picked by a type code and passes text and constraint calls to it; perform
 * shows the box through PhoneBook3D.
 */
import javax.microedition.lcdui.TextField;

public class InputField  implements TextHolder{
	public InputTextBox field;

	public InputField(byte fieldType) {
		// Code 1 builds a phone-number box sized 40, code 2 an email box sized 50, and any other
		// code an unrestricted box sized PhoneBookHelper.maxRows.
		switch (fieldType) {
		case 1:
			field = new InputTextBox("", 40, TextField.PHONENUMBER);
			break;
		case 2:
			field = new InputTextBox("", 50, TextField.EMAILADDR);
			break;
		default:
			field = new InputTextBox("", PhoneBookHelper.maxRows, TextField.ANY);
			break;
		}
	}
	public void perform() {
		PhoneBook3D.show(field);
	}

	public String getText() {
		return field.getText();
	}
	public void setText(String text) {
		field.setText(text);
	}
	public void setConstraints(int constraints) {
		field.setConstraints(constraints);
	}
}
