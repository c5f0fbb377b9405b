/*
 * Suspension state for XYModemTransfer.readPacket. invokeSuspend stores the resumed value, sets
 * the top bit of state, and calls readPacket again with 0 and itself as the continuation. Its
 * buffer, counter and offset fields start empty or zero.
 */
package app.serial;

public final class SerialReadContinuation extends b6.c_2 {
    public byte[] buffer;
    public int count;
    public byte[] chunk;
    public int offset;
    public XYModemTransfer owner;
    public Object result;
    public int read;
    public int remaining;
    public int state;
    public int total;
    public final XYModemTransfer outer;

    public SerialReadContinuation(XYModemTransfer owner, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.outer = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.outer.readPacket(0, this);
    }
}
