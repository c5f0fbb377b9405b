/*
 * Continuation for XYModemTransfer.receiveBlocks that keeps its saved values across suspension,
 * namely an Integer, a ByteArrayOutputStream and two ints; invokeSuspend records the resumed value
 * in result, sets label's sign bit and calls receiveBlocks again with this object.
 */
package app.serial;

import java.io.ByteArrayOutputStream;

public final class SerialSessionFStep extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public XYModemTransfer L$0;
    public Integer L$1;
    public ByteArrayOutputStream buffer;
    public int I$0;
    public int I$1;
    public Object result;
    public int label;
    public final XYModemTransfer this$0;

    public SerialSessionFStep(XYModemTransfer session, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.this$0 = session;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.receiveBlocks(0, null, this);
    }
}
