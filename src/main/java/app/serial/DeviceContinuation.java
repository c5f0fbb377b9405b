/*
 * Suspension state for TcpClient.connectLoop. invokeSuspend stores the resumed value, sets the top
 * bit of label, and calls connectLoop again with null in place of the scope and itself as the
 * continuation.
 */
package app.serial;

import kotlinx.coroutines.CoroutineScope;

public final class DeviceContinuation extends b6.c_2 {
    public Object result;
    public int label;
    public TcpClient owner;
    public CoroutineScope scope;
    public final TcpClient outer;

    public DeviceContinuation(TcpClient owner, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.outer = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.outer.connectLoop(null, this);
    }
}
