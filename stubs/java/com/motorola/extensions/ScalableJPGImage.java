// Stand-in for the Motorola handset's com.motorola.extensions.ScalableJPGImage: decodes a picture
// with lcdui Image.createImage and scales it (nearest neighbour) to the height asked, the width in
// proportion but at most maxWidth.
package com.motorola.extensions;

import javax.microedition.lcdui.Image;

public class ScalableJPGImage {

    private final Image image;
    private final int origWidth;
    private final int origHeight;

    private ScalableJPGImage(Image image, int origWidth, int origHeight) {
        this.image = image;
        this.origWidth = origWidth;
        this.origHeight = origHeight;
    }

    public static ScalableJPGImage createImage(byte[] data, int off, int len, int maxWidth, int height) {
        Image src = Image.createImage(data, off, len);
        int w = src.getWidth();
        int h = src.getHeight();
        if (height <= 0 || height == h && w <= maxWidth) {
            return new ScalableJPGImage(src, w, h);
        }
        int newW = Math.max(1, Math.min(maxWidth, (w * height + h / 2) / h));
        int[] in = new int[w * h];
        src.getRGB(in, 0, w, 0, 0, w, h);
        int[] out = new int[newW * height];
        for (int y = 0; y < height; y++) {
            int row = (y * h / height) * w;
            for (int x = 0; x < newW; x++) {
                out[y * newW + x] = in[row + x * w / newW];
            }
        }
        return new ScalableJPGImage(Image.createRGBImage(out, newW, height, true), w, h);
    }

    public Image getImage() {
        return image;
    }

    public int getOrigWidth() {
        return origWidth;
    }

    public int getOrigHeight() {
        return origHeight;
    }
}
