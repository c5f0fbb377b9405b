// Stand-in (not the app's code) for androidx.profileinstaller's initializer: the app only hands it to the
// delayed profile write (DispatchRunnable kind 4), which needs no member of it.
package androidx.profileinstaller;

public class ProfileInstallerInitializer {
}
