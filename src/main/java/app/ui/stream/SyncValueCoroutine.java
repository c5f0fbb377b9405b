/*
 * Runs once as a coroutine body that copies a value into a text state when a flag state is true.
 * It reads all three captured MutableState objects at the moment it runs and does nothing when the
 * flag is false.
 */
package app.ui.stream;

import kotlinx.coroutines.CoroutineScope;

import base.Unit;
import functions.Function2;
import lambdas.SuspendLambda;
import model.ValueEntry;
import app.ui.gateway.ResultUtils;
import kotlin.coroutines.Continuation;
import app.compose.MutableState;
import app.compose.MutableState3;

public final class SyncValueCoroutine extends SuspendLambda implements Function2 {
    public final MutableState $sourceState;
    public final MutableState3 $valueState;
    public final MutableState $targetState;

    public SyncValueCoroutine(MutableState mutableState, MutableState3 mutableState3, MutableState mutableState2, Continuation continuation) {
        super(2, continuation);
        this.$sourceState = mutableState;
        this.$valueState = mutableState3;
        this.$targetState = mutableState2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SyncValueCoroutine(this.$sourceState, this.$valueState, this.$targetState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // invoke ignores what invokeSuspend returns and always yields Unit. Since invokeSuspend
        // here never suspends and always returns Unit, the result is the same either way.
        SyncValueCoroutine syncValueCoroutine = (SyncValueCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Object unit = Unit.INSTANCE;
        syncValueCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultUtils.throwOnFailure(obj);
        // sourceState must hold a Boolean and valueState a ValueEntry, or the casts throw
        // ClassCastException. A ValueEntry whose value is 42 writes the string "42" into
        // targetState.
        if (((Boolean) this.$sourceState.getValue()).booleanValue()) {
            this.$targetState.setValue(String.valueOf(((ValueEntry) this.$valueState.getValue()).value));
        }
        return Unit.INSTANCE;
    }
}
