/*
 * Coroutine body that writes one byte array, passed in as the coroutine's argument, to a
 * ForwardEngine. create stores that argument in data, and invoke runs the body and returns Unit. A
 * false result from send becomes an IOException.
 */
package app.serial;

import java.io.IOException;
import kotlin.Unit;

public final class InputSender extends b6.i_2 implements kotlin.jvm.functions.Function2 {
    public Object data;
    public final ForwardEngine sink;

    public InputSender(ForwardEngine sink, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.sink = sink;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        InputSender inputSender = new InputSender(sink, continuation);
        inputSender.data = obj;
        return inputSender;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1) {
        InputSender inputSender = (InputSender) create(arg0, (kotlin.coroutines.Continuation) arg1);
        Object unit = Unit.INSTANCE;
        // The body's own return value is discarded; invoke always yields Unit.
        inputSender.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            f0.b_2.m3(obj);
            // data must hold a byte[]; any other type fails this cast with ClassCastException.
            byte[] byteArray = (byte[]) data;
            if (!sink.send(byteArray)) {
                throw new IOException("\u8f93\u5165\u901a\u9053\u53d1\u9001\u5931\u8d25\uff08\u901a\u9053\u672a\u8fde\u63a5\u6216\u4e0d\u53ef\u5199\uff09");
            }
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            // Anything thrown, including the IOException above, is rethrown unchanged through
            // sneakyThrow, so checked exceptions leave invokeSuspend without a throws clause.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
