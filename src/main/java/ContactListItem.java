/*
 * Draws a text item and, once a contact list exists, a list title under it, plus an empty-list
 * notice when the list holds no entries.
 */
import javax.microedition.lcdui.Graphics;

public class ContactListItem extends TextItem {

	public ContactListItem(String label, Action target) {
		super(label, target);
	}

	/**
	 * draw the item on the given graphics context
	 */
	public void draw(Graphics g) {
		super.draw(g);

		// A null list draws nothing extra; the title sits 3 pixels below the item and the notice
		// 30 pixels below it.
		if (ContactData.contacts != null) {
			g.drawString(Localization.contactListTitle, x, y + getHeight() + 3, Graphics.TOP
					| Graphics.LEFT);
			if (ContactData.contacts.size() == 0) {
				g.drawString(Localization.listEmpty, x, (y + getHeight() + 30), Graphics.TOP
						| Graphics.LEFT);
			}
		}
	}

}
