// Stand-in (not the app's code): the platform's SdkExtensions under a wrong name, as androidx.core's
// BuildCompat reads it once (app.bundle.BundleKeys): each call reads one extension's version, R, S, T
// and ad services in turn.
package platform;

import android.os.ext.SdkExtensions;

public final class CharacteristicType {
    public static int initialize() { return SdkExtensions.getExtensionVersion(30); }

    public static int load() { return SdkExtensions.getExtensionVersion(31); }

    public static int register() { return SdkExtensions.getExtensionVersion(33); }

    public static int warmUp() { return SdkExtensions.getExtensionVersion(1000000); }
}
