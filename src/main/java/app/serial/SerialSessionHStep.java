/*
 * Continuation for XYModemTransfer.receiveYmodem that keeps its saved values, a String, a byte
 * array and an int, across suspension; invokeSuspend records the resumed value in result, sets
 * label's sign bit and calls receiveYmodem again.
 */
package app.serial;

public final class SerialSessionHStep extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public XYModemTransfer L$0;
    public String L$1;
    public byte[] L$2;
    public int I$0;
    public Object result;
    public int label;
    public final XYModemTransfer this$0;

    public SerialSessionHStep(XYModemTransfer session, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.this$0 = session;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.receiveYmodem(this);
    }
}
