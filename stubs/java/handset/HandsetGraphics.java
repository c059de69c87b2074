// Stand-in for the handset's lcdui Graphics, which also implements the Vodafone Graphics3D:
// MicroEmulator's Graphics with drawFigure added. drawFigure renders no model; it draws a 40x40
// outlined square (with its diagonals) centred at the layout's centre moved by (x, y), with an
// inner square when the figure is posed in an action (as the selected, animated cube is).
package handset;

import java.awt.Graphics2D;

import com.vodafone.v10.graphics.j3d.Effect3D;
import com.vodafone.v10.graphics.j3d.Figure;
import com.vodafone.v10.graphics.j3d.FigureLayout;
import com.vodafone.v10.graphics.j3d.Graphics3D;

import org.microemu.device.MutableImage;
import org.microemu.device.j2se.J2SEDisplayGraphics;

public class HandsetGraphics extends J2SEDisplayGraphics implements Graphics3D {
    private static final int SIZE = 40;

    public HandsetGraphics(Graphics2D g, MutableImage image) {
        super(g, image);
    }

    public void drawFigure(Figure figure, int x, int y, FigureLayout layout, Effect3D effect) {
        if (figure == null || layout == null) {
            throw new NullPointerException();
        }
        int left = layout.getCenterX() + x - SIZE / 2;
        int top = layout.getCenterY() + y - SIZE / 2;
        int color = getColor();
        setColor(0x808080);
        drawRect(left, top, SIZE, SIZE);
        drawLine(left, top, left + SIZE, top + SIZE);
        drawLine(left, top + SIZE, left + SIZE, top);
        if (figure.hasPosture()) {
            drawRect(left + 4, top + 4, SIZE - 8, SIZE - 8);
        }
        setColor(color);
    }
}
