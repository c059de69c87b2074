import com.vodafone.v10.graphics.j3d.Effect3D;
import com.vodafone.v10.graphics.j3d.FigureLayout;

import javax.microedition.lcdui.Graphics;

/**
 * List item abstract class. Derive from this class to implement item behavior
 * in inherited classes.
 */
public abstract class ViewItem {
    public static int itemHeight = 16;
    public static byte itemPadding = 4;
    public static byte kind = 0x0;
    public String title;
    public String hint;
    public FigureLayout layout;
    public Effect3D effect;

    /**
     * By default the title is the select label and the hint the exit label. Each item gets its own
     * FigureLayout and Effect3D.
     */
    public ViewItem(){
        this.title = Localization.selectLabel;
        this.hint = Localization.exitLabel;
        this.layout = new FigureLayout();
        this.effect = new Effect3D();
    }

    public abstract void paint(Graphics g);

    public abstract void resize(int w, int h);

    public abstract void select();

    public abstract void reset();

    public abstract void update();

}
