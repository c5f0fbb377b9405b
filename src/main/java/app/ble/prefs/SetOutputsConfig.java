/*
 * A DataStore edit block that stores one string under PreferenceKeys.outputsConfig, replacing the
 * previous value. create makes a new instance that keeps the captured value and is bound to the
 * MutablePreferences being edited. invoke runs it at once, and invokeSuspend writes and returns
 * Unit without suspending.
 */
package app.ble.prefs;

import androidx.datastore.preferences.core.MutablePreferences;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SetOutputsConfig extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object preferences;
    public final String value;

    public SetOutputsConfig(String str, Continuation continuation) {
        super(2, continuation);
        this.value = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        SetOutputsConfig setOutputsConfig = new SetOutputsConfig(this.value, continuation);
        setOutputsConfig.preferences = obj;
        return (Continuation) setOutputsConfig;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SetOutputsConfig) create((MutablePreferences) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failure handed in on resume is rethrown here, so the write is skipped.
        ResultKt.throwOnFailure(obj);
        ((MutablePreferences) this.preferences).set(PreferenceKeys.outputsConfig, this.value);
        return Unit.INSTANCE;
    }
}
