/*
 * Draws a label plus a picture and reads or sets a phone type, all through the target, which must
 * be a PhoneTypeScreen or the casts throw.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class IconItem extends LabelItem
{
    public IconItem(String title, Action action)
    {
        super(title, action); 
    }

    public void draw(Graphics g)
    {
        super.draw(g);
        // The bottom-left anchor puts the image's bottom edge on labelY, 20 pixels right of
        // labelX.
        g.drawImage(getImage(), labelX + 20, labelY,  Graphics.BOTTOM|Graphics.LEFT);
    }

    public Image getImage()
    {
        return ((PhoneTypeScreen)target).getCurrentImage();
    }

    public int getValue()
    {
        return ((PhoneTypeScreen)target).getPhoneType();
    }

    public void setValue(int value)
    {
        ((PhoneTypeScreen)target).setPhoneType(value);
    }

}
