// Stand-in for the Vodafone 3D API Figure: a 3D model. It reads no model file; it keeps the name,
// the texture and the posture set on it. hasPosture lets the stand-in handset mark a figure posed
// in an action (the animated one) in its placeholder.
package com.vodafone.v10.graphics.j3d;

import java.io.IOException;

public class Figure {
    private String name;
    private Texture texture;
    private ActionTable action;
    private int actionIndex;
    private int frame;

    public Figure(String name) throws IOException {
        if (name == null) {
            throw new IOException("No figure name");
        }
        this.name = name;
    }

    public void setTexture(Texture texture) {
        this.texture = texture;
    }

    public void setPosture(ActionTable action, int actionIndex, int frame) {
        this.action = action;
        this.actionIndex = actionIndex;
        this.frame = frame;
    }

    public boolean hasPosture() {
        return this.action != null;
    }
}
