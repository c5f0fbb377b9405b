/*
 * On every global layout pass, measures how far the window's visible frame falls short of the root
 * view's bottom and stores the resulting keyboard-visible flag in visibleState through setValue.
 */
package app.sensor;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import kotlin.jvm.internal.Intrinsics;

/**
 * Detect keyboard visibility
 */
public final class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final View rootView;
    public final j0.m1_2 visibleState;

    public KeyboardVisibilityListener(View rootView, j0.m1_2 visibleState) {
        this.rootView = rootView;
        this.visibleState = visibleState;
    }

    @Override
    public final void onGlobalLayout() {
        View view = this.rootView;
        Intrinsics.checkNotNullParameter(view, "$view");
        j0.m1_2 visible$delegate = this.visibleState;
        Intrinsics.checkNotNullParameter(visible$delegate, "$visible$delegate");
        Rect rect = new Rect();
        view.getWindowVisibleDisplayFrame(rect);
        int rootViewHeight = view.getRootView().getHeight();
        // A root height of 0 leaves the stored value untouched. At height 2000, a frame bottom of
        // 1400 leaves a 600 px gap against a 300 px limit, so true is stored.
        if (rootViewHeight > 0) {
            // Visible when more than 15% of the root view is covered
            visible$delegate.setValue(((float) (rootViewHeight - rect.bottom)) > ((float) rootViewHeight) * 0.15f);
        }
    }
}
