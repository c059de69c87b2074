// Stand-in for the Vodafone 3D API (com.vodafone.v10.graphics.j3d) Graphics3D: the handset's lcdui
// Graphics implements it, so a Canvas casts its Graphics to draw figures. The stand-in handset
// (handset.HandsetGraphics) draws a placeholder instead of rendering the model.
package com.vodafone.v10.graphics.j3d;

public interface Graphics3D {

    void drawFigure(Figure figure, int x, int y, FigureLayout layout, Effect3D effect);
}
