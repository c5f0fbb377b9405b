/*
 * Holds what SettingsStore.getRawPreference17 needs after a suspension: the store, the resume
 * value and a label. On resume it saves the value and re-calls getRawPreference17 with this
 * continuation.
 */
package app.ble.prefs;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import org.jetbrains.annotations.NotNull;

@SuppressWarnings("ALL")
public final class RawPreference17Continuation extends ContinuationImpl {
    public final SettingsStore mainActivity;
    public RawPreference17Continuation(SettingsStore mainActivity, Continuation<Object> continuation) {
        super(continuation);
        this.mainActivity = mainActivity;
    }
    public Object result;
    /**
     * Only the top bit changes when resuming, and the rest of label keeps its step information.
     */
    public int label;
    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        // Mark the call as resumed before re-entering the store method.
        this.result=result;label |= Integer.MIN_VALUE;
        return mainActivity.getRawPreference17(this);
    }
}
