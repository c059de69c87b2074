// Stand-in for the Vodafone 3D API Effect3D: it keeps the light set on it.
package com.vodafone.v10.graphics.j3d;

public class Effect3D {
    private Light light;

    public Effect3D() {
    }

    public void setLight(Light light) {
        this.light = light;
    }
}
