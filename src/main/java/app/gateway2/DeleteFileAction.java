/*
 * Coroutine body that deletes one file by path and always completes with Unit. create makes a
 * fresh instance bound to the given completion and stores its first argument as scope. invoke
 * chains create and invokeSuspend, so each call runs on its own instance.
 */
package app.gateway2;

import java.io.File;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Deletes the file at {@code path}, ignoring failures.
 */
public final class DeleteFileAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String path;
    public Object scope;

    public DeleteFileAction(String path, Continuation continuation) {
        super(2, continuation);
        this.path = path;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        DeleteFileAction copy = new DeleteFileAction(path, completion);
        copy.scope = value;
        return copy;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((DeleteFileAction) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        f0.b_2.m3(result);
        CoroutineScope scope = (CoroutineScope) this.scope;
        String path = this.path;
        try {
            // File.delete signals failure by returning false, and that result is discarded.
            // Anything thrown is caught below, so the coroutine still returns Unit.
            new File(path).delete();
        } catch (Throwable e) {
            f0.b_2.R1(e);
        }
        return Unit.INSTANCE;
    }
}
