/*
 * Continuation for PeerBroadcaster.runSession that keeps its saved values, among them a
 * CoroutineScope, while suspended; invokeSuspend records the resumed value in result, sets label's
 * sign bit and calls the static runSession again with this object as continuation.
 */
package app.serial;

import kotlinx.coroutines.CoroutineScope;

public final class PeerBroadcasterAStep extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public PeerBroadcaster L$0;
    public CoroutineScope L$1;
    public Object result;
    public int label;
    public final PeerBroadcaster this$0;

    public PeerBroadcasterAStep(PeerBroadcaster broadcaster, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.this$0 = broadcaster;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return PeerBroadcaster.runSession(this.this$0, null, this);
    }
}
