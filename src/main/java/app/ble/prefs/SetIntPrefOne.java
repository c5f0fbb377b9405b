/*
 * Suspend lambda that writes the captured int to PreferenceKeys.streamLimit. invoke makes a new
 * instance through create, carrying value and the preferences object, and runs it immediately with
 * Unit. The write is its only effect, and it returns Unit.
 */
package app.ble.prefs;

import androidx.datastore.preferences.core.MutablePreferences;
import app.ui.gateway.ResultUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import org.jetbrains.annotations.NotNull;

public final class SetIntPrefOne extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int value;
    public SetIntPrefOne(int i, Continuation<Object> continuation) {
        super(2,continuation);
        value=i;
    }
    /**
     * Assigned by create on the new instance. invokeSuspend casts it to MutablePreferences, so an
     * argument of any other type fails there.
     */
    public Object prefs;
    @Override
    public Continuation create(Object mutablePreferences, Continuation continuation) {
        SetIntPrefOne conn=new SetIntPrefOne(value,(Continuation)continuation);
        conn.prefs=mutablePreferences;
        return conn;
    }
    @Override
    public Object invoke(Object mutablePreferences, Object continuation) {
        return ((SetIntPrefOne)create(mutablePreferences, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
    }
    /**
     * The int is boxed into an Integer before set; for example, 5 is stored as Integer 5 under the
     * key.
     */
    @SuppressWarnings("LocalVariableNamingConvention")
    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        ResultUtils.throwIfFailed(result);
        MutablePreferences mutablePreferences =(MutablePreferences)this.prefs;
        mutablePreferences.set(PreferenceKeys.streamLimit,new Integer(value));
        return Unit.INSTANCE;
    }
}
