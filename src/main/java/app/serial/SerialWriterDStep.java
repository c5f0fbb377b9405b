/*
 * invokeSuspend stores the value it is resumed with in result, sets label's sign bit and calls
 * SerialConnection.requestPermission again with two nulls and this object as continuation; only
 * result and label persist between resumptions.
 */
package app.serial;

/**
 * Holds requestPermission's saved state in SerialConnection while it is suspended.
 */
public final class SerialWriterDStep extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final SerialConnection this$0;

    public SerialWriterDStep(SerialConnection writer, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.this$0 = writer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.requestPermission(null, null, this);
    }
}
