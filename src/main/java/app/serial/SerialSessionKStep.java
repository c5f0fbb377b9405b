/*
 * Continuation for XYModemTransfer.sendXmodem that keeps its saved values, a byte array and four
 * ints, across suspension; invokeSuspend records the resumed value in result, sets label's sign
 * bit and calls sendXmodem again with this object as continuation.
 */
package app.serial;

public final class SerialSessionKStep extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public XYModemTransfer L$0;
    public byte[] L$1;
    public int I$0;
    public int I$1;
    public int I$2;
    public int I$3;
    public Object result;
    public int label;
    public final XYModemTransfer this$0;

    public SerialSessionKStep(XYModemTransfer session, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.this$0 = session;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.sendXmodem(null, 0, this);
    }
}
