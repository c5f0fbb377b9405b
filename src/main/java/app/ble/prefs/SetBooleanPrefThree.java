/*
 * Suspend lambda that sets PreferenceKeys.modbusSlaveEnabled to the boolean given at construction.
 * Calling invoke creates a new instance holding the same value plus the preferences object, then
 * runs its invokeSuspend with Unit, which writes the key and returns Unit.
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
public final class SetBooleanPrefThree extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean value;
    public SetBooleanPrefThree(boolean z, Continuation<Object> continuation) {
        super(2,continuation);
        value =z;
    }
    /**
     * Assigned in create. invokeSuspend reads it with a cast to MutablePreferences, so passing a
     * different type to invoke fails with ClassCastException.
     */
    public Object prefs;
    @Override
    public Continuation create(Object mutablePreferences, Continuation continuation) {
        SetBooleanPrefThree conn=new SetBooleanPrefThree(value,(Continuation)continuation);
        conn.prefs=mutablePreferences;
        return conn;
    }
    @Override
    public Object invoke(Object mutablePreferences, Object continuation) {
        return ((SetBooleanPrefThree)create(mutablePreferences, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
    }
    /**
     * The method does not suspend. It returns Unit directly after a single set, and a failure in
     * throwIfFailed stops it before the write.
     */
    @SuppressWarnings("LocalVariableNamingConvention")
    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        ResultUtils.throwIfFailed(result);
        MutablePreferences mutablePreferences =(MutablePreferences)this.prefs;
        mutablePreferences.set(PreferenceKeys.modbusSlaveEnabled,value);
        return Unit.INSTANCE;
    }
}
