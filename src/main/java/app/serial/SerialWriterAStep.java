/*
 * Resumes SerialConnection.reconnectLoop: invokeSuspend keeps the value it was resumed with in
 * result, sets the sign bit of label and calls reconnectLoop again with a null first argument and
 * this object as continuation, next to an int it also saves.
 */
package app.serial;

import kotlinx.coroutines.CoroutineScope;

/**
 * Holds reconnectLoop's saved state in SerialConnection, including the CoroutineScope in L$1, while
 * suspended.
 */
public final class SerialWriterAStep extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public SerialConnection L$0;
    public CoroutineScope L$1;
    public int I$0;
    public Object result;
    public int label;
    public final SerialConnection this$0;

    public SerialWriterAStep(SerialConnection writer, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.this$0 = writer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.reconnectLoop(null, this);
    }
}
