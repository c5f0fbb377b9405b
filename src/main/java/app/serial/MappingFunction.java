/*
 * Adapts two different callables to java.util.function.Function, choosing between them by the kind
 * fixed at construction.
 */
package app.serial;

import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Function;

import org.apache.commons.net.ftp.FTPListParseEngine;

// Kind 0 applies a wrapped function; any other kind hands the input to an FTPListParseEngine.
public final class MappingFunction implements Function {
    public final int kind;
    public final Object target;

    public MappingFunction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object apply(Object obj) {
        int i = this.kind;
        Object target = this.target;
        switch (i) {
            case 0: {
                kotlin.jvm.functions.Function1 function = (kotlin.jvm.functions.Function1) target;
                // The wrapped Function1's result is cast to AtomicLong, so a function returning
                // any other type fails here with ClassCastException.
                return (AtomicLong) function.invoke(obj);
            }
            default: {
                // Here target must be an FTPListParseEngine and the input a String, or the casts
                // throw.
                return commonsnet.FTPListParseEngineLambdas.a((FTPListParseEngine) target, (String) obj);
            }
        }
    }
}
