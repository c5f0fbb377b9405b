/*
 * Suspend lambda that writes the captured String to PreferenceKeys.mgmtServerAddress. invoke hands
 * the preferences and continuation to create, which returns a copy carrying value and the
 * preferences. invoke then runs that copy's invokeSuspend with Unit, which does the set and
 * returns Unit.
 */
package app.ble.prefs;

import androidx.datastore.preferences.core.MutablePreferences;
import app.ui.gateway.ResultUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import org.jetbrains.annotations.NotNull;

@SuppressWarnings("SpellCheckingInspection")
public final class SetStringPrefTwo extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String value;
    public SetStringPrefTwo(String str, Continuation<Object> continuation) {
        super(2,continuation);
        this.value=str;
    }
    /**
     * Filled in only on copies made by create, and read back as MutablePreferences in
     * invokeSuspend.
     */
    public Object prefs;
    @Override
    public Continuation create(Object mutablePreferences, Continuation continuation) {
        SetStringPrefTwo conn=new SetStringPrefTwo(value,(Continuation)continuation);
        conn.prefs=mutablePreferences;
        return conn;
    }
    @Override
    public Object invoke(Object mutablePreferences, Object continuation) {
        // The first argument is cast to MutablePreferences here, before create, so a wrong type
        // fails in invoke with ClassCastException before any copy is built.
        return ((SetStringPrefTwo)create((MutablePreferences) mutablePreferences, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
    }
    @SuppressWarnings("LocalVariableNamingConvention")
    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        ResultUtils.throwIfFailed(result);
        MutablePreferences mutablePreferences =(MutablePreferences)this.prefs;
        mutablePreferences.set(PreferenceKeys.mgmtServerAddress,value);
        return Unit.INSTANCE;
    }
}
