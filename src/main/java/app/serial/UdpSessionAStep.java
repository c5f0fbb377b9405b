/*
 * Continuation for MqttBridge.runSession that keeps its values, including a CoroutineScope, while
 * suspended; invokeSuspend stores the resumed value in result, sets label's sign bit and calls the
 * static runSession again with this object.
 */
package app.serial;

import kotlinx.coroutines.CoroutineScope;

public final class UdpSessionAStep extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public MqttBridge L$0;
    public CoroutineScope L$1;
    public Object result;
    public int label;
    public final MqttBridge this$0;

    public UdpSessionAStep(MqttBridge bridge, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.this$0 = bridge;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return MqttBridge.runSession(this.this$0, null, this);
    }
}
