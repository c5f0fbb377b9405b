/*
 * Suspension state for SerialPortConnection.awaitPermission. invokeSuspend records the resumed
 * value, sets the top bit of label, and calls awaitPermission again with null for its first two
 * arguments and itself as the continuation.
 */
package app.serial;

public final class MqttContinuation extends b6.c_2 {
    public Object result;
    public int label;
    public final SerialPortConnection owner;

    public MqttContinuation(SerialPortConnection owner, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.awaitPermission(null, null, this);
    }
}
