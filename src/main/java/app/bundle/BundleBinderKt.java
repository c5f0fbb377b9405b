/*
 * Puts an IBinder into a Bundle under a string key, first rejecting a null bundle or a null key;
 * the binder value itself is passed on unchecked.
 */
package app.bundle;

import android.os.Bundle;
import android.os.IBinder;

import runtime.Intrinsics;

public abstract class BundleBinderKt {
    public static final void putBinder(Bundle bundle, String str, IBinder iBinder) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        Intrinsics.checkNotNullParameter(str, "key");
        bundle.putBinder(str, iBinder);
    }
}
