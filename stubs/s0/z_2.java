// Stand-in (not the app's code): SnapshotStateObserver under its obfuscated name, as far as the app's
// copy of its apply observer (zaltavel.ui.ZaltaVelLambda kind 3) touches it: b = the pending changes,
// a = the executor of change notifications, a(observer) = drainChanges. The observing is done by a real
// SnapshotStateObserver: drained changes are handed to it, and it sends its own notifications through
// the same executor, so drainChanges reports nothing left for the caller to send.
package s0;

import androidx.compose.runtime.snapshots.SnapshotStateObserver;

import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class z_2 {
    public final Function1<Function0<Unit>, Unit> a;
    public final AtomicReference<Object> b = new AtomicReference<>(null);
    private final SnapshotStateObserver real;

    public z_2(Function1<Function0<Unit>, Unit> onChangedExecutor) {
        this.a = onChangedExecutor;
        this.real = new SnapshotStateObserver(onChangedExecutor);
    }

    /** The real observer: observeReads, start, stop, clear. */
    public SnapshotStateObserver observer() {
        return real;
    }

    /** drainChanges: hands every pending change set to the real observer. */
    @SuppressWarnings("unchecked")
    public static boolean a(z_2 observer) {
        Object pending = observer.b.getAndSet(null);
        if (pending instanceof Set) {
            observer.real.notifyChanges((Set<Object>) pending, null);
        } else if (pending instanceof List) {
            for (Object set : (List<Object>) pending) observer.real.notifyChanges((Set<Object>) set, null);
        }
        return false;
    }
}
