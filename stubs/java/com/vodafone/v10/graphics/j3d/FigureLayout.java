// Stand-in for the Vodafone 3D API FigureLayout: where a figure goes on the screen. It keeps the
// transform, the scale and the centre; getCenterX/getCenterY let the stand-in handset place its
// placeholder.
package com.vodafone.v10.graphics.j3d;

public class FigureLayout {
    private AffineTrans trans;
    private int scaleX = 512;
    private int scaleY = 512;
    private int centerX;
    private int centerY;

    public FigureLayout() {
    }

    public void setAffineTrans(AffineTrans trans) {
        this.trans = trans;
    }

    public void setScale(int scaleX, int scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    public void setCenter(int x, int y) {
        this.centerX = x;
        this.centerY = y;
    }

    public int getCenterX() {
        return this.centerX;
    }

    public int getCenterY() {
        return this.centerY;
    }
}
