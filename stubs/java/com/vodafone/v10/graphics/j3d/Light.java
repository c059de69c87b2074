// Stand-in for the Vodafone 3D API Light: it keeps the direction set on it.
package com.vodafone.v10.graphics.j3d;

public class Light {
    private Vector3D direction = new Vector3D(0, 0, 4096);

    public Light() {
    }

    public void setDirection(Vector3D direction) {
        this.direction = direction;
    }
}
