// Stand-in for the Vodafone 3D API ActionTable: the animations of a figure. It reads no file;
// every action has the same fixed frame count (in 1/65536 frame units, as the callers use it).
package com.vodafone.v10.graphics.j3d;

import java.io.IOException;

public class ActionTable {
    private static final int FRAMES = 16 * 65536;

    private String name;

    public ActionTable(String name) throws IOException {
        if (name == null) {
            throw new IOException("No action table name");
        }
        this.name = name;
    }

    public int getNumFrame(int action) {
        return FRAMES;
    }
}
