/*
 * Keeps the suspended state of MappingCollector.emit: the collector, the resume value and a label.
 * On resume it calls emit again with itself.
 */
package app.ble.prefs;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import org.jetbrains.annotations.NotNull;

@SuppressWarnings("ALL")
public final class MappingCollectorContinuation extends ContinuationImpl {
    public final MappingCollector collector;

    public MappingCollectorContinuation(MappingCollector collector, Continuation<Object> continuation) {
        super(continuation);
        this.collector = collector;
    }
    public Object result;
    public int label;
    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        // Mark the call as resumed before re-entering emit.
        this.result = obj;label |= Integer.MIN_VALUE;
        // On re-entry null is passed as the value, so anything emit needs has to come from this
        // continuation or the collector.
        return collector.emit(null, this);
    }
}
