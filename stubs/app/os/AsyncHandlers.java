// Stand-in (not the app's code): core's HandlerCompat.createAsync under a project-style name; hands on to
// the platform's Handler.createAsync (API 28 and later).
package app.os;

import android.os.Handler;
import android.os.Looper;

public final class AsyncHandlers {
    private AsyncHandlers() {}

    public static Handler createAsync(Looper looper) {
        return Handler.createAsync(looper);
    }
}
