/*
 * Holds a frame's type code, its payload bytes and an ack flag; the payload array is kept as
 * passed in, not copied.
 */
package app.serial;

public final class DataFrame {
    public final boolean ack;
    public final byte[] payload;
    public final int type;

    public DataFrame(int type, byte[] payload, boolean ack) {
        this.type = type;
        this.payload = payload;
        this.ack = ack;
    }
}
