// Stand-in for the Vodafone 3D API Texture: it decodes nothing; it keeps the resource name or the
// data it was made from.
package com.vodafone.v10.graphics.j3d;

import java.io.IOException;

public class Texture {
    private String name;
    private byte[] data;
    private boolean forModel;

    public Texture(String name, boolean forModel) throws IOException {
        if (name == null) {
            throw new IOException("No texture name");
        }
        this.name = name;
        this.forModel = forModel;
    }

    public Texture(byte[] data, boolean forModel) {
        if (data == null) {
            throw new NullPointerException();
        }
        this.data = data;
        this.forModel = forModel;
    }
}
