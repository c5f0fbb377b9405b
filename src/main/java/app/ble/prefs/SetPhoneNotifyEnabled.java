/*
 * A DataStore edit block that sets the boolean under PreferenceKeys.phoneNotifyEnabled. create
 * binds a new instance holding the same flag to the MutablePreferences being edited. invoke runs
 * it at once, and invokeSuspend writes in a single pass and returns Unit.
 */
package app.ble.prefs;

import androidx.datastore.preferences.core.MutablePreferences;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SetPhoneNotifyEnabled extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Captured when the block is built and boxed with Boolean.valueOf on write, because the key is
     * typed as Boolean.
     */
    public final boolean $enabled;
    public Object preferences;

    public SetPhoneNotifyEnabled(boolean z, Continuation continuation) {
        super(2, continuation);
        this.$enabled = z;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        SetPhoneNotifyEnabled setPhoneNotifyEnabled = new SetPhoneNotifyEnabled(this.$enabled, continuation);
        setPhoneNotifyEnabled.preferences = obj;
        return (Continuation) setPhoneNotifyEnabled;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SetPhoneNotifyEnabled) create((MutablePreferences) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failure passed in on resume is rethrown before any write.
        ResultKt.throwOnFailure(obj);
        ((MutablePreferences) this.preferences).set(PreferenceKeys.phoneNotifyEnabled, Boolean.valueOf(this.$enabled));
        return Unit.INSTANCE;
    }
}
