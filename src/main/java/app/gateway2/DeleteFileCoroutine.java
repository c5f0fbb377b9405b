/*
 * Coroutine body that deletes the file at the stored path and completes with Unit, whether or not
 * the file existed or could be removed.
 */
package app.gateway2;

import java.io.File;

import app.ui.gateway.ResultUtils;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;

public final class DeleteFileCoroutine extends b6.i_2 implements kotlin.jvm.functions.Function2 {
    public Object scope;
    public final String path;

    public DeleteFileCoroutine(String str, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.path = str;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        DeleteFileCoroutine deleteFileCoroutine = new DeleteFileCoroutine(this.path, continuation);
        deleteFileCoroutine.scope = obj;
        return deleteFileCoroutine;
    }

    /**
     * Runs a fresh copy made by create, resumed with Unit, and returns Unit, discarding the result
     * of invokeSuspend.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        DeleteFileCoroutine deleteFileCoroutine = (DeleteFileCoroutine) create((CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        Object unit = Unit.INSTANCE;
        deleteFileCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultUtils.throwIfFailure(obj);
        try {
            // File.delete signals failure by returning false, and that value is ignored. Only a
            // thrown error reaches the catch, and the converted failure it produces is dropped as
            // well.
            new File(this.path).delete();
        } catch (Throwable th) {
            ResultUtils.toFailure(th);
        }
        return Unit.INSTANCE;
    }
}
