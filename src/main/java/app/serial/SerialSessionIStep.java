/*
 * Continuation for XYModemTransfer.waitForSenderStart that keeps its saved values, including a
 * long, across suspension; invokeSuspend records the resumed value in result, sets label's sign
 * bit and calls waitForSenderStart again with this object.
 */
package app.serial;

public final class SerialSessionIStep extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public XYModemTransfer L$0;
    public long J$0;
    public Object result;
    public int label;
    public final XYModemTransfer this$0;

    public SerialSessionIStep(XYModemTransfer session, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.this$0 = session;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.waitForSenderStart(this);
    }
}
