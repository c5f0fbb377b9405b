package app.ble.prefs;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Keeps the suspended state of SettingsStore.getSettingsSnapshot between suspensions. On each
 * resume it stores the incoming value in result and calls getSettingsSnapshot again, passing
 * itself as the continuation.
 */
public final class SettingsSnapshotContinuation extends ContinuationImpl {
    /**
     * Step index of the suspended call; its sign bit marks a resume.
     */
    public int label;
    public Object result;
    public final SettingsStore repository;

    public SettingsSnapshotContinuation(SettingsStore repository, Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flag the resumed call so the suspend method continues from its saved state.
        this.label |= Integer.MIN_VALUE;
        return repository.getSettingsSnapshot((Continuation) this);
    }
}
