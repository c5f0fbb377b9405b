/*
 * A DataStore edit block that stores an int under PreferenceKeys.fileSharePort. create binds a new
 * instance carrying the same port to the MutablePreferences being edited. invoke runs it at once,
 * and invokeSuspend writes in a single pass and returns Unit.
 */
package app.ble.prefs;

import androidx.datastore.preferences.core.MutablePreferences;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.Boxing;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SetFileSharePort extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Captured when the block is built and boxed to an Integer on write to match the key's type;
     * the value is stored unchanged.
     */
    public final int $port;
    public Object preferences;

    public SetFileSharePort(int i, Continuation continuation) {
        super(2, continuation);
        this.$port = i;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        SetFileSharePort setFileSharePort = new SetFileSharePort(this.$port, continuation);
        setFileSharePort.preferences = obj;
        return (Continuation) setFileSharePort;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SetFileSharePort) create((MutablePreferences) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failure passed in on resume is rethrown before the write.
        ResultKt.throwOnFailure(obj);
        ((MutablePreferences) this.preferences).set(PreferenceKeys.fileSharePort, Boxing.boxInt(this.$port));
        return Unit.INSTANCE;
    }
}
