// Stand-in (not the app's code) for profileinstaller's delayed task: kind 2 is the write of the app's
// ART profile, posted a few seconds after start. Robolectric has no ART to read such a profile and the app
// ships none (no assets/dexopt), so the write has nothing to do here.
package app.tasks;

import android.content.Context;

public final class ContextRunnable implements Runnable {
    public final Context context;
    public final int kind;

    public ContextRunnable(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
