/*
 * Turns scanning off by calling AppGlobals.setScanning(false) when run as a coroutine body. It
 * captures no state, so create needs only the continuation.
 */
package app.ble.ui;

import app.ble.AppGlobals;
import app.ui.gateway.ResultUtils;

import lambdas.SuspendLambda;
import functions.Function2;
import core.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

public final class ScanStopper extends SuspendLambda implements Function2 {
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ScanStopper(2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ScanStopper) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultUtils.throwOnFailure(result);
        AppGlobals.setScanning(false);
        return Unit.INSTANCE;
    }

    /**
     * Here the arity is a parameter, unlike in the other tasks, but create always passes 2 to
     * match the two arguments of invoke.
     */
    public ScanStopper(int i, Continuation continuation) {
        super(i, continuation);
    }
}
