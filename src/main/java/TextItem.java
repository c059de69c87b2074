/*
 * Draws its label plus the text held by its target, which must be a TextHolder; reads and writes
 * pass through that target.
 */
import javax.microedition.lcdui.Graphics;

public class TextItem extends LabelItem {

	public TextItem(String label, Action target) {
		super(label, target);
	}

	public void draw(Graphics g) {
		super.draw(g);

		maxWidth = getMaxWidth(getText());

		g.drawString(truncate(getText()), labelX, labelY, Graphics.BOTTOM | Graphics.LEFT);
	}

	public String getText() {
		return ((TextHolder) target).getText();
	}

	public void setValue(String text) {
		((TextHolder) target).setText(text);
	}
}
