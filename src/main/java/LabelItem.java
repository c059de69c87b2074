/*
 * Adds an underline to a labelled action item, drawn from just past the label to the screen's
 * right edge.
 */
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public abstract class LabelItem extends ActionItem {
    public int labelX;
    public int labelY;

    public int getMaxWidth(String t) {
        // Returns the room left only when t does not fit: x 10 and offset 40 give 121, so a 150px
        // string yields 121 and a 100px string 0.
        int width = 176 - x - 5 - this.textOffset;
        if (width - Font.getDefaultFont().stringWidth(t) >= 0) {
            width = 0;
        }
        return width;
    }

    public LabelItem(String text, Action action) {
        super(text, action);
        textOffset = defaultFont.stringWidth(text) + 2;
    }

    public void draw(Graphics g) {
        super.draw(g);
        labelX = x + defaultFont.stringWidth(text) + 2;
        labelY = y + defaultFont.getHeight();
        g.drawLine(labelX, labelY + 2, 176, labelY + 2);
    }
}
