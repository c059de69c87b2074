/*
 * A MenuItem with a label and an optional icon, a fixed height of 20, and its highlight color set
 * to normalColor.
 */
import javax.microedition.lcdui.Image;

public class IconTextItem extends MenuItem {
	public IconTextItem(String label) {
		super(label);
		setHighlightColor(normalColor);
	}

	public IconTextItem(String label, Image icon) {
		super(label, icon);
		setHighlightColor(normalColor);
	}

	public int getHeight() {
		return 20;
	}
}
