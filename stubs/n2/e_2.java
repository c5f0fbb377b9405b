// Stand-in (not the app's code): androidx.core's ContextCompat under its obfuscated name n2.e_2;
// a = checkSelfPermission, handed on to the Context.
package n2;

import android.content.Context;

public final class e_2 {
    private e_2() {
    }

    public static int a(Context context, String permission) {
        if (permission == null) throw new NullPointerException("permission must be non-null");
        return context.checkSelfPermission(permission);
    }
}
