/*
 * Suspend lambda that stores the captured long under PreferenceKeys.mgmtUsedMillis. On invoke,
 * create produces an instance bound to the preferences object with the same value. Its
 * invokeSuspend then runs at once with Unit, does the write and returns Unit.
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
public final class SetLongPref extends SuspendLambda implements Function2<Object, Object, Object> {
    public final long value;
    public SetLongPref(long j, Continuation<Object> continuation) {
        super(2,continuation);
        value =j;
    }
    /**
     * Only set by create. The MutablePreferences cast in invokeSuspend throws ClassCastException
     * for any other argument type.
     */
    public Object prefs;
    @Override
    public Continuation create(Object mutablePreferences, Continuation continuation) {
        SetLongPref conn=new SetLongPref(value,(Continuation)continuation);
        conn.prefs=mutablePreferences;
        return conn;
    }
    @Override
    public Object invoke(Object mutablePreferences, Object continuation) {
        return ((SetLongPref)create(mutablePreferences, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
    }
    /**
     * The long is boxed into a Long before set. throwIfFailed runs first, so the write happens
     * only if that call returns normally.
     */
    @SuppressWarnings("LocalVariableNamingConvention")
    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        ResultUtils.throwIfFailed(result);
        MutablePreferences mutablePreferences =(MutablePreferences)this.prefs;
        mutablePreferences.set(PreferenceKeys.mgmtUsedMillis,new Long(value));
        return Unit.INSTANCE;
    }
}
