/*
 * Holds a width, a height and a flat byte array, stored as given without checking their sizes.
 */
package app.qrcode;

public final class ByteMatrix {
    public final byte[] data;
    public final int height;
    public final int width;

    public ByteMatrix(int width, int height, byte[] data) {
        this.height = height;
        this.width = width;
        this.data = data;
    }
}
