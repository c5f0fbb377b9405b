/*
 * Hides and shows the soft keyboard for the view held in the public view field. A hides it through
 * the view's WindowInsetsController, first also asking InputMethodManager to hide it, and D shows
 * it through the same controller. When there is no view, or the view has no controller, each
 * method defers to the superclass. The view field must be set before these calls, or only the
 * superclass paths run.
 */
package app.insets;

import android.os.Build;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.inputmethod.InputMethodManager;

import e.j_2;

import java.util.concurrent.atomic.AtomicBoolean;

import p1.x_2;

public final class ImeController extends j_2 {
    public View view;

    public ImeController(x_2 host, int type) {
        super(host, type);
    }

    @Override
    public final void A() {
        View currentView = this.view;
        WindowInsetsController rootController = null;
        if (currentView != null) {
            rootController = currentView.getWindowInsetsController();
        }
        if (rootController != null) {
            // Also hide through InputMethodManager unless the listener has set the flag
            AtomicBoolean clicked = new AtomicBoolean(false);
            ControllableInsetsListener listener = new ControllableInsetsListener(clicked);
            rootController.addOnControllableInsetsChangedListener(listener);
            if (!clicked.get() && currentView != null) {
                InputMethodManager imm = (InputMethodManager) currentView.getContext().getSystemService("input_method");
                imm.hideSoftInputFromWindow(currentView.getWindowToken(), 0);
            }
            // The listener is detached straight after the flag check, so it is attached only for
            // that one check.
            rootController.removeOnControllableInsetsChangedListener(listener);

            // This runs whether or not the InputMethodManager call ran, so within this branch the
            // controller hide always follows.
            rootController.hide(WindowInsets.Type.ime());
        } else {
            super.A();
        }
    }

    @Override
    public final void D() {
        View v = this.view;
        if (v != null && Build.VERSION.SDK_INT < 33) {
            InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService("input_method");
            boolean ignore = imm.isActive();
        }
        WindowInsetsController controller = null;
        if (v != null) {
            controller = v.getWindowInsetsController();
        }
        if (controller != null) {
            controller.show(WindowInsets.Type.ime());
        } else {
            super.D();
        }

    }
}
