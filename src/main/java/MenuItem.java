/*
 * One menu row of text with an optional icon, drawn at its own x and y. Selected and skipped flags
 * are stored here and set by callers, and draw picks the highlight or normal color from the
 * selected flag.
 */
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class MenuItem {

	private boolean selected;

	private boolean skipped;
    public int highlightColor = 0xffff00;
    public int normalColor = 0xffffff;

    public Image icon;
    public String text;
	public int x;
	public int y;
    public int maxWidth = 0;
    public int textOffset = 0;

	public MenuItem(String text) {
        this.setText(text);
	}
    public MenuItem(String text, Image icon) {
        this.setText(text);
        this.setIcon(icon);
    }

    public void setText(String itemText) {
        this.text = itemText;
    }
    public void setIcon(Image itemIcon) {
        this.icon = itemIcon;
    }
    // Return item height
    public int getHeight(){
        // The row is as tall as the taller of the icon and the default font. A 33-pixel icon with
        // a 16-pixel font gives 33.
        int h = (icon != null && icon.getHeight() > Font.getDefaultFont().getHeight())
                ? icon.getHeight() : Font.getDefaultFont().getHeight();
        return h;
    }

    public void setPosition(int px, int py) {
        this.x = px;
        this.y = py;
    }


    public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean select) {
		this.selected = select;
	}

	public boolean isSkipped() {
		return skipped;
	}

	public void setSkipped(boolean skip) {
		this.skipped = skip;
	}
    public void setHighlightColor(int color) {
        this.highlightColor = color;
    }

    public void applyColor(Graphics g) {
        if (this.selected)
            g.setColor(this.highlightColor);
        else
            g.setColor(this.normalColor);
    }

    // With a width limit set, shortens the text until it fits together with the dots, or until none is
    // left when the label leaves the text no width, and appends them
    public String truncate(String s){
        // A maxWidth of 0 means no limit and returns the text unchanged. Example with dots 12
        // pixels wide, 8-pixel characters and maxWidth 60: characters are dropped until the text
        // is at most 48 pixels, that is 6 characters, and then the dots are added.
        if(this.maxWidth != 0){
            String dots = "...";
            while(s.length() > 0 && Font.getDefaultFont().stringWidth(dots)+Font.getDefaultFont().stringWidth(s) > this.maxWidth){
                s = s.substring(0, s.length() - 1);
            }
            s = s.concat(dots);
        }
        return s;
    }

	/**
	 * With an icon, the text starts 5 pixels right of it, centered on the icon's height, and is
	 * truncated. Without one, the text is drawn at x, y in full.
	 */
	public void draw(Graphics g) {
        // Draw the icon, if there is one
        if(this.icon != null)
            g.drawImage(this.icon, this.x, this.y, Graphics.LEFT|Graphics.TOP);
        // The caller's color is saved here and restored at the end, so drawing an item leaves the
        // Graphics color as it found it.
        int prevColor = g.getColor();
        applyColor(g);
        // If there is an icon, place the text next to it
        if(this.icon != null)
		    g.drawString(truncate(this.text), this.x+this.icon.getWidth()+5, (this.y+this.icon.getHeight()/2)-Font.getDefaultFont().getHeight()/2, Graphics.LEFT|Graphics.TOP);
        else
            g.drawString(this.text, this.x, this.y, Graphics.LEFT|Graphics.TOP);
        g.setColor(prevColor);
	}
	
	/**
	 * The default action only prints the item text.
	 */
	public void perform() {
		System.out.println("Item: " + this.text);
	}

    /**
     * Dropping the text and icon references before the gc call lets the image memory be reclaimed.
     */
    public void clear(){
        this.text = null;
        this.icon = null;
        System.gc();
    }

}
