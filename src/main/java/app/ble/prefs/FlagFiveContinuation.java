/*
 * Keeps the resume state for SettingsStore.getFlagFive: the store instance, the last resume value
 * and a label. invokeSuspend records the value and re-enters getFlagFive with this object as its
 * continuation.
 */
package app.ble.prefs;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import org.jetbrains.annotations.NotNull;

@SuppressWarnings("ALL")
public final class FlagFiveContinuation extends ContinuationImpl {
    public final SettingsStore mainActivity;
    public FlagFiveContinuation(SettingsStore mainActivity, Continuation<Object> continuation) {
        super(continuation);
        this.mainActivity = mainActivity;
    }
    public Object result;
    /**
     * Resuming ORs in Integer.MIN_VALUE, which changes only the sign bit and keeps the low bits
     * intact.
     */
    public int label;
    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        // Mark the call as resumed before re-entering the store method.
        this.result = obj;label |= Integer.MIN_VALUE;
        return this.mainActivity.getFlagFive(this);
    }
}
