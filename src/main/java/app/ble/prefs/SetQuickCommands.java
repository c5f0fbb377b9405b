/*
 * A DataStore edit block that stores one string under PreferenceKeys.quickCommands, overwriting
 * the previous value. create makes a new instance carrying the captured value and bound to the
 * MutablePreferences being edited. invoke runs it at once, and invokeSuspend writes and returns
 * Unit in one pass.
 */
package app.ble.prefs;

import androidx.datastore.preferences.core.MutablePreferences;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SetQuickCommands extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object preferences;
    public final String value;

    public SetQuickCommands(String str, Continuation continuation) {
        super(2, continuation);
        this.value = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        SetQuickCommands setQuickCommands = new SetQuickCommands(this.value, continuation);
        setQuickCommands.preferences = obj;
        return (Continuation) setQuickCommands;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SetQuickCommands) create((MutablePreferences) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if resumed with a failure, so the write is skipped.
        ResultKt.throwOnFailure(obj);
        ((MutablePreferences) this.preferences).set(PreferenceKeys.quickCommands, this.value);
        return Unit.INSTANCE;
    }
}
