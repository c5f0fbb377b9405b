/*
 * Suspend lambda that sets PreferenceKeys.mgmtFreeUntil to the String given at construction.
 * invoke makes a fresh copy through create, carrying value and the preferences object. It then
 * runs that copy's invokeSuspend with Unit, which writes the key and returns Unit.
 */
package app.ble.prefs;

import androidx.datastore.preferences.core.MutablePreferences;
import app.ui.gateway.ResultUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import org.jetbrains.annotations.NotNull;

public final class SetStringPrefOne extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String value;
    public SetStringPrefOne(String str, Continuation<Object> continuation) {
        super(2,continuation);
        value =str;
    }
    /**
     * Set only by create. invokeSuspend casts it to MutablePreferences, so any other argument type
     * fails there.
     */
    public Object prefs;
    @Override
    public Continuation create(Object mutablePreferences, Continuation continuation) {
        SetStringPrefOne conn=new SetStringPrefOne(value,(Continuation)continuation);
        conn.prefs=mutablePreferences;
        return conn;
    }
    @Override
    public Object invoke(Object mutablePreferences, Object continuation) {
        return ((SetStringPrefOne)create(mutablePreferences, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
    }
    /**
     * The resumed result goes through throwIfFailed before the set, so that check runs ahead of
     * any change to the preferences.
     */
    @SuppressWarnings("LocalVariableNamingConvention")
    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        ResultUtils.throwIfFailed(result);
        MutablePreferences mutablePreferences =(MutablePreferences)this.prefs;
        mutablePreferences.set(PreferenceKeys.mgmtFreeUntil,value);
        return Unit.INSTANCE;
    }
}
