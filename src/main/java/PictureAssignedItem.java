/*
 * A label entry whose value is the file name held by a PhotoSelectScreen target. The name is drawn
 * after the label, and a picture icon is shown when a name is set. The icon is loaded once for the
 * class, and textOffset reserves room for the label, the icon and the gaps around them.
 */
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class PictureAssignedItem extends LabelItem {
	private static Image pictureImage;
	
	static{
      try {
    	  pictureImage = Image.createImage("/picture_assigned.png");
      } catch (IOException ex) {
    	  ex.printStackTrace();
      }
	}
	public PictureAssignedItem(String label, Action action) {
		super(label, action);
		// For example, a 40-pixel label and a 16-pixel icon give 40 + 2 + 16 + 3 = 61.
		textOffset = defaultFont.stringWidth(label) + 2 + pictureImage.getWidth() + 3;
	}
	public void draw(Graphics g) {
		super.draw(g);
		// target must be a PhotoSelectScreen; the file name is read again on every draw.
		String fileName = ((PhotoSelectScreen) target).getCurrentName();
		maxWidth = getMaxWidth(fileName);
		g.drawString(truncate(fileName), labelX + pictureImage.getWidth() + 3, labelY, Graphics.BOTTOM | Graphics.LEFT);

		// The icon is drawn only when a name is set and differs from noneLabel.
		if (fileName != "" && fileName != null && !fileName.equals(Localization.noneLabel))
			g.drawImage(pictureImage, labelX, y, Graphics.TOP | Graphics.LEFT);
	}

	public void setValue(String label) {
		((PhotoSelectScreen) target).setCurrentName(label);
	}
	public String getValue() {
		return ((PhotoSelectScreen) target).getCurrentName();
	}
}
