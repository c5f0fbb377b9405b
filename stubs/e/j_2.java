// Stand-in (not the app's code): androidx.core's SoftwareKeyboardControllerCompat implementation base under
// its obfuscated name: A() hides the soft keyboard and D() shows it, through the host view's
// InputMethodManager.
package e;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class j_2 {
    protected final View host;

    public j_2(View host, int type) {
        this.host = host;
    }

    /** hide */
    public void A() {
        if (host != null) imm().hideSoftInputFromWindow(host.getWindowToken(), 0);
    }

    /** show */
    public void D() {
        if (host != null) {
            host.requestFocus();
            imm().showSoftInput(host, 0);
        }
    }

    private InputMethodManager imm() {
        return (InputMethodManager) host.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
