/*
 * Sets flagState to true when the global scanning state is true at the moment the coroutine body
 * runs. It never sets the flag back to false, so a cleared flag stays cleared until a later run
 * finds scanning active.
 */
package app.ble.ui;

import app.ble.AppGlobals;
import app.compose.MutableState;
import app.ui.gateway.ResultUtils;

import lambdas.SuspendLambda;
import functions.Function2;
import core.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

public final class FlagSetter2 extends SuspendLambda implements Function2 {
    public final MutableState flagState;

    public FlagSetter2(MutableState flagState, Continuation continuation) {
        super(2, continuation);
        this.flagState = flagState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new FlagSetter2(this.flagState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FlagSetter2) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultUtils.throwOnFailure(result);
        // The cast unboxes the Boolean, so scanningState must hold a non-null Boolean or the run
        // fails with an exception.
        if (((Boolean) AppGlobals.scanningState.getValue()).booleanValue()) {
            this.flagState.setValue(Boolean.TRUE);
        }
        return Unit.INSTANCE;
    }
}
