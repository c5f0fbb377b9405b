/*
 * Writes the captured boolean into MutablePreferences under PreferenceKeys.mgmtBanned. The caller
 * invokes it with the preferences and a continuation. create then makes a copy carrying value and
 * those preferences, and that copy's invokeSuspend performs the set.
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
public final class SetBooleanPrefOne extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean value;
    public SetBooleanPrefOne(boolean bl, Continuation<Object> continuation) {
        super(2, continuation);
        this.value=bl;
    }
    /**
     * Only create assigns this field. It is cast to MutablePreferences at write time, so anything
     * else passed to invoke fails with ClassCastException.
     */
    public Object prefs;
    @Override
    public Continuation create(Object mutablePreferences, Continuation continuation) {
        SetBooleanPrefOne conn=new SetBooleanPrefOne(value,(Continuation)continuation);
        conn.prefs=mutablePreferences;
        return conn;
    }
    @Override
    public Object invoke(Object mutablePreferences, Object continuation) {
        return ((SetBooleanPrefOne)create(mutablePreferences, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
    }
    /**
     * The result is handed to ResultUtils.throwIfFailed before the preferences are touched, so
     * that call runs ahead of the write.
     */
    @SuppressWarnings("LocalVariableNamingConvention")
    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        ResultUtils.throwIfFailed(result);
        MutablePreferences mutablePreferences =(MutablePreferences)this.prefs;
        mutablePreferences.set(PreferenceKeys.mgmtBanned,value);
        return Unit.INSTANCE;
    }
}
