/*
 * Copies the integer held in valueState into targetKey through ResultUtils.updateState when run as
 * a coroutine body. The copy happens only when ResultUtils.isEnabled(savedState) is true, the
 * captured enabled flag is true and the value is not null. Otherwise targetKey is left unchanged.
 */
package app.ble.ui;

import app.compose.MutableState;
import app.compose.MutableState3;
import app.ui.gateway.ResultUtils;

import lambdas.SuspendLambda;
import functions.Function2;
import core.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

public final class ValueSaver extends SuspendLambda implements Function2 {
    public final boolean enabled;
    public final MutableState3 valueState;
    public final MutableState savedState;
    public final MutableState targetKey;

    public ValueSaver(boolean enabled, MutableState3 valueState, MutableState savedState, MutableState targetKey, Continuation continuation) {
        super(2, continuation);
        this.enabled = enabled;
        this.valueState = valueState;
        this.savedState = savedState;
        this.targetKey = targetKey;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ValueSaver(this.enabled, this.valueState, this.savedState, this.targetKey, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ValueSaver) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultUtils.throwOnFailure(result);
        // The value is read and cast before the checks, so a non-Integer value in valueState fails
        // the cast even when the copy would be skipped.
        Integer value = (Integer) this.valueState.getValue();
        // A null value is never written, so targetKey keeps the last value copied into it. This
        // captured flag must be true, whereas DeviceLookup requires its own to be false.
        if (ResultUtils.isEnabled(this.savedState) && this.enabled && value != null) {
            ResultUtils.updateState(this.targetKey, value);
        }
        return Unit.INSTANCE;
    }
}
