/*
 * Continuation for XYModemTransfer.sendBlock that keeps its saved values, a byte array and three
 * ints, across suspension; invokeSuspend records the resumed value in result, sets label's sign
 * bit and calls sendBlock again with this object.
 */
package app.serial;

public final class SerialSessionJStep extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public XYModemTransfer L$0;
    public byte[] L$1;
    public int I$0;
    public int I$1;
    public int I$2;
    public Object result;
    public int label;
    public final XYModemTransfer this$0;

    public SerialSessionJStep(XYModemTransfer session, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.this$0 = session;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.sendBlock(null, 0, this);
    }
}
