import com.vodafone.v10.graphics.j3d.Effect3D;
import com.vodafone.v10.graphics.j3d.FigureLayout;

import javax.microedition.lcdui.Graphics;

/**
 * A scene that MainCanvas shows and hands its keys to: the cube grid or one opened cube. The
 * statics hold the current cube, its error state and the cube face turned to the front.
 */
public abstract class ViewItem {
    public static int errorState = 16;
    public static byte currentCube = 4;
    public static byte currentFace = 0;
    public String rightLabel;
    public String leftLabel;
    public FigureLayout layout;
    public Effect3D effect;

    /**
     * By default the right soft key reads select and the left one exit. Each scene gets its own
     * FigureLayout and Effect3D.
     */
    public ViewItem(){
        this.rightLabel = Localization.selectLabel;
        this.leftLabel = Localization.exitLabel;
        this.layout = new FigureLayout();
        this.effect = new Effect3D();
    }

    public abstract void paint(Graphics g);

    public abstract void keyPressed(int keyCode, int gameAction);

    public abstract void onLeftKey();

    public abstract void onRightKey();

    public abstract void update();

}
