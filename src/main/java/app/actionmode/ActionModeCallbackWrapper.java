/*
 * Adapts an ActionMode.Callback2 to the object held in callback. Create, prepare and click events
 * go straight to its methods. Destroy runs an optional Function0 stored on it. The content
 * rectangle is copied from four of its values.
 */
package app.actionmode;

import android.graphics.Rect;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import l.w_2;
import y0.d_2;

/** Forwards floating action mode events to the wrapped callback. */
public final class ActionModeCallbackWrapper extends ActionMode.Callback2 {
    public final w_2 callback;

    public ActionModeCallbackWrapper(w_2 callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.callback = callback;
    }

    @Override
    public final boolean onCreateActionMode(ActionMode mode, Menu menu) {
        callback.i(mode, menu);
        // Returns true whatever callback.i does, so the action mode is created.
        return true;
    }

    @Override
    public final boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return callback.j(mode, menu);
    }

    @Override
    public final boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        return callback.h(mode, item);
    }

    @Override
    public final void onDestroyActionMode(ActionMode mode) {
        Function0 destroyAction = (Function0) callback.b;
        if (destroyAction != null) {
            destroyAction.invoke();
        }
    }

    @Override
    public final void onGetContentRect(ActionMode mode, View view, Rect outRect) {
        d_2 contentRect = (d_2) callback.c;
        if (outRect != null) {
            // Casting truncates each float toward zero, so 10.9 becomes 10; Rect.set takes the
            // four values as left, top, right, bottom.
            outRect.set((int) contentRect.a, (int) contentRect.b, (int) contentRect.c, (int) contentRect.d);
        }
    }
}
