// Stand-in for the handset's display: MicroEmulator's J2SE display, except that what it paints
// with is a HandsetGraphics, so a Canvas may cast its Graphics to the Vodafone Graphics3D.
// A full-screen Canvas covers the whole 176x204 screen; other screens use the paintable area
// named in the device descriptor.
package handset;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Shape;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;

import org.microemu.DisplayAccess;
import org.microemu.EmulatorContext;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;
import org.microemu.device.impl.Rectangle;
import org.microemu.device.j2se.J2SEDeviceDisplay;

public class HandsetDisplay extends J2SEDeviceDisplay {

    public HandsetDisplay(EmulatorContext context) {
        super(context);
    }

    public void paintDisplayable(Graphics g, int x, int y, int width, int height) {
        MIDletAccess access = MIDletBridge.getMIDletAccess();
        DisplayAccess display = (access == null) ? null : access.getDisplayAccess();
        Displayable current = (display == null) ? null : display.getCurrent();
        if (current == null) {
            return;
        }
        int dx = 0;
        int dy = 0;
        if (!(current instanceof Canvas) || current.getWidth() != getFullWidth()
                || current.getHeight() != getFullHeight()) {
            Rectangle paintable = getDisplayPaintable();
            dx = paintable.x;
            dy = paintable.y;
        }
        Shape clip = g.getClip();
        Font font = g.getFont();
        g.setColor(new java.awt.Color(getForegroundColor().getRGB()));
        g.translate(dx, dy);
        g.setClip(x, y, width, height);
        display.paint(new HandsetGraphics((Graphics2D) g, getDisplayImage()));
        g.translate(-dx, -dy);
        g.setFont(font);
        g.setClip(clip);
    }
}
