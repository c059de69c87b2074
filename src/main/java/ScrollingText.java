import javax.microedition.lcdui.Graphics;

public class ScrollingText {
	private String text;
	private int offset;
	private int baselineY;
	private int color;
	private static int tickCount;

	public ScrollingText(String initialText, int theY) {
		this.color = 0xffffff;
		this.baselineY = theY;
		setText(initialText);
	}

	public void paint(Graphics g) {
		g.setColor(this.color);

		// offset starts at the text length, so the first paint shows nothing.
		g.drawString(this.text.substring(this.offset), 0, this.baselineY, Graphics.TOP | Graphics.LEFT);
	}

	public void scroll() {
		ScrollingText.tickCount += 1;
		if (ScrollingText.tickCount == 1) {
			// Each step reveals one more character from the end: "abc" shows "", "c", "bc", "abc",
			// then wraps to "c". An empty text stays at offset 0.
			if (this.offset > 0)
				this.offset -= 1;
			else if (this.text.length() > 0)
				this.offset = this.text.length() - 1;
			ScrollingText.tickCount = 0;
		}
	}

	public void setText(String newText) {
		// Setting the same text keeps the current offset.
		if (this.text == null || !this.text.equals(newText)) {
			this.text = newText;
			this.offset = newText.length();
		}
	}
}
