/*
 * Suspension state for SerialPortConnection.monitorLoop. invokeSuspend stores the resumed value,
 * sets the top bit of state, and calls monitorLoop again with null and itself as the continuation.
 */
package app.serial;

import kotlinx.coroutines.CoroutineScope;

public final class UsbContinuation extends b6.c_2 {
    public int count;
    public SerialPortConnection owner;
    public CoroutineScope scope;
    public Object result;
    public int state;
    public final SerialPortConnection outer;

    public UsbContinuation(SerialPortConnection owner, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.outer = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.outer.monitorLoop(null, this);
    }
}
