/*
 * Suspend edit block for DataStore. Each invoke call builds a fresh instance through create, bound
 * to the given MutablePreferences. invokeSuspend then writes value under PreferenceKeys.themeMode.
 */
package prefs;

import androidx.datastore.preferences.core.MutablePreferences;
import app.ble.prefs.PreferenceKeys;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Edit block for DataStore that stores the theme mode under theme_mode, which the settings store's
 * secondary settings flow reads back.
 */
public final class SetSettingBlock extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set by create before invokeSuspend runs, and cast there to MutablePreferences.
     */
    public Object preferences;
    /**
     * The theme mode to store, passed on to every instance that create makes.
     */
    public final int value;

    public SetSettingBlock(int value, Continuation continuation) {
        // Arity 2: the preferences receiver plus the continuation.
        super(2, continuation);
        this.value = value;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        SetSettingBlock block = new SetSettingBlock(this.value, continuation);
        block.preferences = obj;
        return (Continuation) block;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A new instance per call keeps separate edits from sharing the preferences field.
        return ((SetSettingBlock) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // If the coroutine resumed with a failure, this rethrows it before anything is written.
        ResultKt.throwOnFailure(obj);
        ((MutablePreferences) this.preferences).set(PreferenceKeys.themeMode, this.value);
        return Unit.INSTANCE;
    }
}
