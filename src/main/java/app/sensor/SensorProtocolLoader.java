/*
 * Coroutine body that reads the whole "sensor_protocol.md" asset as UTF-8 text and returns it, or
 * returns null if reading fails. create makes a fresh instance carrying the same context and
 * stores the scope it is given. invoke builds that instance and runs invokeSuspend at once. The
 * body has no suspension point, so it finishes in a single call.
 */
package app.sensor;

import android.content.Context;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import app.ui.gateway.ResultUtils;
import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.CloseableKt;
import kotlin.io.TextStreamsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlinx.coroutines.CoroutineScope;

/**
 * Reads the bundled sensor protocol document from the assets; yields null
 * when it cannot be read.
 */
public final class SensorProtocolLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final Context context;

    public SensorProtocolLoader(Context context, Continuation continuation) {
        super(2, continuation);
        this.context = context;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SensorProtocolLoader loader = new SensorProtocolLoader(this.context, continuation);
        loader.scope = obj;
        return loader;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The scope and continuation arrive untyped and are cast before the new instance runs.
        return ((SensorProtocolLoader) create((CoroutineScope) obj, (Continuation) obj2))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The suspended marker is read but not used, because nothing here suspends.
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // If the coroutine resumes with a failure, that failure is rethrown before the asset is
        // opened.
        ResultUtils.throwOnFailure(obj);
        Object text;
        try {
            InputStream open = this.context.getAssets().open("sensor_protocol.md");
            Intrinsics.checkNotNullExpressionValue(open, "open(...)");
            BufferedReader reader = new BufferedReader(new InputStreamReader(open, Charsets.UTF_8));
            try {
                text = TextStreamsKt.readText(reader);
            } catch (Throwable th) {
                // The reader is closed on both paths, with the read error passed in so that a
                // close error does not hide it.
                CloseableKt.closeFinally(reader, th);
                throw th;
            }
            CloseableKt.closeFinally(reader, null);
        } catch (Throwable th) {
            // Errors from opening, reading or closing all end up here as a failure value.
            text = ResultUtils.failure(th);
        }
        // A failed read yields null instead of the failure
        return !(text instanceof Result.Failure) ? text : null;
    }
}
