/*
 * Continuation for XYModemTransfer.receiveXmodem that keeps its saved values across suspension;
 * invokeSuspend records the resumed value in result, sets label's sign bit and calls receiveXmodem
 * again with this object as continuation.
 */
package app.serial;

public final class SerialSessionGStep extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public XYModemTransfer L$0;
    public Object result;
    public int label;
    public final XYModemTransfer this$0;

    public SerialSessionGStep(XYModemTransfer session, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.this$0 = session;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.receiveXmodem(this);
    }
}
