/*
 * Builds an 8-bit palette bitmap texture in memory. loadResources reads a base bitmap and an icon
 * sheet from the jar and copies the base bitmap's 256-entry colour table into palette.
 * encodeTexture writes a photo's pixels into the texture as palette indices, adding new colours
 * from index firstPhotoColor upward and mapping later colours to the nearest added one, then
 * writes the palette back. drawIcon copies a 30 by 30 tile from the icon sheet into the texture.
 * All state is static and header fields are read at BMP offsets, so loadResources must run before
 * the other methods.
 */
import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Image;

public class TextureEncoder {
    /**
     * Texture width from the bitmap header, used as the row stride when writing pixels.
     */
    private static int imageWidth;
    /**
     * Maps a 12-bit colour key to a palette index. A value of 0 means not yet mapped, which cannot
     * clash with a real code because codes start at firstPhotoColor.
     */
    private static byte[] colorMap = new byte[4096];
    private static int[] palette = new int[256];
    /**
     * A resource shorter than its array makes readFully throw EOFException, an IOException, so
     * loading stops at the catch below.
     */
    private static byte[] iconData = new byte[8278];
    private static short firstPhotoColor;
    public static byte[] textureData = new byte[17462];

    public void loadResources() {
        try {
            DataInputStream input = new DataInputStream(getClass().getResourceAsStream("/cube.bmp"));
            input.readFully(textureData);
            input.close();
            imageWidth = readWidth();
            System.gc();
            input = new DataInputStream(getClass().getResourceAsStream("/icons.bmp"));
            input.readFully(iconData);
            input.close();
            System.gc();
            // Palette entries below 8 keep their base bitmap colours; encodeTexture assigns codes
            // only from this index upward.
            firstPhotoColor = 0x08;
            loadPalette();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Treats the photo as 90 pixels wide (0x5a): pixel row r is written to row 89 - r counted from
     * base, which lies 38 rows (0x26) into the pixel data. Example: pixelIndex 95 is row 1, column
     * 5, so it lands at base + 88 * imageWidth + 5.
     */
    public static void encodeTexture(Image image) {
        int width = image.getWidth();
        int height = image.getHeight();
        int[] pixels = new int[width * height];
        image.getRGB(pixels, 0x00, width, 0x00, 0x00, width, height);
        int base = readDataOffset() + (imageWidth * 0x26);
        // Each call restarts at firstPhotoColor, so colours added for an earlier photo are
        // overwritten.
        int paletteCount = firstPhotoColor;
        int columns = 0x28;
        for (int column = 0x00; column < columns; column++) {
            // The 40 interleaved passes visit every pixel exactly once. Because the first pass
            // already spans the whole image, the palette entries taken before it fills come from
            // across the image rather than from its first rows.
            for (int pixelIndex = column; pixelIndex < pixels.length; pixelIndex += columns) {
                int rgb = pixels[pixelIndex];
                // 12-bit colour key used to cache the palette index of similar colours
                int key = ((rgb & 0x00f00000) >> 0x0c) | ((rgb & 0x0000f000) >> 0x08) | ((rgb & 0x000000f0) >> 0x04);
                // For rgb 0x00a1b2c3 the key is 0xabc, the top four bits of each channel, so
                // colours that differ only in their lower bits share one code.
                byte code = colorMap[key];
                if (code == 0x00) {
                    if (paletteCount < 0x100) {
                        colorMap[key] = (code = (byte) paletteCount);
                        palette[paletteCount++] = rgb;
                        if (paletteCount == 0x100) {
                            // Logs the pass at which the last free entry was used.
                            System.out.println("Exhaust step = " + column);
                        }
                    } else {
                        // palette is full: pick the nearest colour added by this image
                        int bestDist = Integer.MAX_VALUE;
                        int bestIndex = firstPhotoColor;
                        for (int k = firstPhotoColor; k < paletteCount; k++) {
                            int candidate = palette[k];
                            int dr = ((rgb & 0x00ff0000) >> 0x10) - ((candidate & 0x00ff0000) >> 0x10);
                            int dr2 = dr * dr;
                            int dg = ((rgb & 0x0000ff00) >> 0x08) - ((candidate & 0x0000ff00) >> 0x08);
                            int dg2 = dg * dg;
                            int db = (rgb & 0x000000ff) - (candidate & 0x000000ff);
                            // Squared distance over the three 8-bit channels; only entries from
                            // firstPhotoColor up to the last one added are searched.
                            int dist = dr2 + dg2 + (db * db);
                            if (dist < bestDist) {
                                bestDist = dist;
                                bestIndex = k;
                            }
                        }
                        // The match is cached under the key, so later pixels with that key skip
                        // the search.
                        colorMap[key] = (code = (byte) bestIndex);
                    }
                }
                // bitmap rows are stored bottom-up
                TextureEncoder.textureData[base + ((0x59 - (pixelIndex / 0x5a)) * imageWidth) + (pixelIndex % 0x5a)] = code;
            }
        }
        // Clearing the map lets the next call rebuild it, since its palette entries will be
        // reassigned.
        for (int j = 0x00; j < 4096; j++) {
            colorMap[j] = 0x00;
        }
        // Writes all 256 entries back into the bitmap header, so the texture carries the new
        // colours.
        savePalette();
        System.gc();
        System.out.println(" Free memory TextureEditor: " + Runtime.getRuntime().freeMemory());
    }

    /**
     * iconIndex chooses the top-left corner of a 30 by 30 tile in the icon sheet, and variant
     * chooses where the tile goes in the texture. An unlisted iconIndex takes the same tile as 8,
     * and an unlisted variant leaves the destination at 0, 0.
     */
    public static void drawIcon(int iconIndex, byte variant) {
        int sourceX = 0x00;
        int sourceY = 0x00;
        switch (iconIndex) {
        case 0:
            sourceX = 0x00;
            sourceY = 0x00;
            break;
        case 1:
            sourceX = 0x1e;
            sourceY = 0x1e;
            break;
        case 2:
            sourceX = 0x00;
            sourceY = 0x1e;
            break;
        case 3:
            sourceX = 0x5a;
            sourceY = 0x00;
            break;
        case 4:
            sourceX = 0x3c;
            sourceY = 0x1e;
            break;
        case 5:
            sourceX = 0x3c;
            sourceY = 0x00;
            break;
        case 6:
            sourceX = 0x5a;
            sourceY = 0x1e;
            break;
        case 8:
            sourceX = 0x1e;
            sourceY = 0x00;
            break;
        default:
            sourceX = 0x1e;
            sourceY = 0x00;
            break;
        }
        int offsetX = 0x00;
        int offsetY = 0x00;
        switch (variant) {
        case 0:
        case 1:
            offsetX = 0x2a;
            offsetY = 0x5e;
            break;
        case 2:
            offsetX = 0x5e;
            offsetY = 0x50;
            break;
        case 3:
            offsetX = 0x5e;
            offsetY = 0x04;
            break;
        case 4:
            offsetX = 0x04;
            offsetY = 0x5e;
            break;
        case 5:
            offsetX = 0x5e;
            offsetY = 0x2a;
            break;
        }
        try {
            int dataOffset = readDataOffset();
            int iconDataOffset = readIconDataOffset();
            int iconWidth = readIconWidth();
            int iconHeight = readIconHeight();
            int height = readHeight();
            for (int row = 0x00; row < 0x1e; row++) {
                // Top-down row y is stored at bottom-up row height - y - 1 in both bitmaps; for
                // variant 2, the first row copied lands on texture row height - 81.
                int dstIndex = dataOffset + ((height - offsetY - 0x01) * imageWidth) + offsetX;
                int srcIndex = iconDataOffset + ((iconHeight - sourceY - 0x01) * iconWidth) + sourceX;
                for (int col = 0x00; col < 0x1e; col++) {
                    textureData[dstIndex + col] = iconData[srcIndex + col];
                }
                sourceY++;
                offsetY++;
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
            System.err.println("Cannot update texture icon!");
        }
    }

    /**
     * Copies the 256 four-byte entries stored from header offset 0x36 up to 0x436.
     */
    private void loadPalette() {
        byte[] bytes = new byte[0x04];
        int index = 0x00;
        for (int offset = 0x36; offset < 0x436; offset += 0x04) {
            System.arraycopy(textureData, offset, bytes, 0x00, 0x04);
            palette[index] = bytesToInt(bytes);
            index++;
        }
    }

    private static void savePalette() {
        for (int index = 0x00; index < 256; index++) {
            System.arraycopy(intToBytes(palette[index]), 0x00, textureData, 0x36 + (index * 4), 0x04);
        }
    }

    /**
     * Reads the little-endian int at BMP offset 0x0a, the start of the pixel data; the other
     * readers use 0x12 for width and 0x16 for height.
     */
    private static int readDataOffset() {
        byte[] bytes = new byte[0x04];
        System.arraycopy(textureData, 0x0a, bytes, 0x00, 0x04);
        return bytesToInt(bytes);
    }

    private static int readIconDataOffset() {
        byte[] bytes = new byte[0x04];
        System.arraycopy(iconData, 0x0a, bytes, 0x00, 0x04);
        return bytesToInt(bytes);
    }

    private static int readWidth() {
        byte[] bytes = new byte[0x04];
        System.arraycopy(textureData, 0x12, bytes, 0x00, 0x04);
        return bytesToInt(bytes);
    }

    private static int readHeight() {
        byte[] bytes = new byte[0x04];
        System.arraycopy(textureData, 0x16, bytes, 0x00, 0x04);
        return bytesToInt(bytes);
    }

    private static int readIconWidth() {
        byte[] bytes = new byte[0x04];
        System.arraycopy(iconData, 0x12, bytes, 0x00, 0x04);
        return bytesToInt(bytes);
    }

    private static int readIconHeight() {
        byte[] bytes = new byte[0x04];
        System.arraycopy(iconData, 0x16, bytes, 0x00, 0x04);
        return bytesToInt(bytes);
    }

    /**
     * Little-endian: bytes {0x78, 0x56, 0x34, 0x12} give 0x12345678, and the masks stop each byte
     * from being sign-extended.
     */
    private static int bytesToInt(byte[] bytes) {
        return (((bytes[0x03] << 0x18) & 0xff000000) | ((bytes[0x02] << 0x10) & 0x00ff0000) | ((bytes[0x01] << 0x08) & 0x0000ff00) | (bytes[0x00] & 0x000000ff));
    }

    /**
     * Inverse of bytesToInt, writing the least significant byte first.
     */
    private static byte[] intToBytes(int value) {
        byte[] bytes = new byte[0x04];
        bytes[0x03] = (byte) (value >> 0x18);
        bytes[0x02] = (byte) (value >> 0x10);
        bytes[0x01] = (byte) (value >> 0x08);
        bytes[0x00] = (byte) value;
        return bytes;
    }
}
