/*
 * Two-argument suspend lambda that stores the captured boolean under PreferenceKeys.avEnabled.
 * invoke goes through create, which copies value into a new instance bound to the preferences
 * object, and then runs invokeSuspend on that copy with Unit.
 */
package app.ble.prefs;

import androidx.datastore.preferences.core.MutablePreferences;
import app.ui.gateway.ResultUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import org.jetbrains.annotations.NotNull;

public final class SetBooleanPrefFour extends SuspendLambda implements Function2<Object, Object, Object> {

    public final boolean value;

    public SetBooleanPrefFour(boolean bl, Continuation<Object> continuation) {
        super(2,continuation);
        value =bl;
    }

    /**
     * Filled in by create on the copy it returns. The instance the constructor builds directly
     * keeps null here until then.
     */
    public Object prefs;

    @Override
    public Continuation create(Object mutablePreferences, Continuation continuation) {
        SetBooleanPrefFour conn=new SetBooleanPrefFour(value,(Continuation)continuation);
        conn.prefs=mutablePreferences;
        return conn;
    }
    @Override
    public Object invoke(Object mutablePreferences, Object continuation) {
        return ((SetBooleanPrefFour)create(mutablePreferences, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
    }
    /**
     * There is no suspension point, so the write and the Unit return happen within the single
     * invokeSuspend call unless throwIfFailed throws.
     */
    @SuppressWarnings("LocalVariableNamingConvention")
    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        ResultUtils.throwIfFailed(result);
        MutablePreferences mutablePreferences =(MutablePreferences)this.prefs;
        mutablePreferences.set(PreferenceKeys.avEnabled,value);
        return Unit.INSTANCE;
    }
}
