// Stand-in for the Vodafone 3D API Vector3D: three fixed-point coordinates (4096 = 1.0).
package com.vodafone.v10.graphics.j3d;

public class Vector3D {
    public int x;
    public int y;
    public int z;

    public Vector3D(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }
}
