// Stand-in for androidx.savedstate's SavedStateRegistryController (not the real library): the owner's
// registry (field registry, as the app reads it) and the restore and save steps the owner calls.
package androidx.savedstate;

import android.os.Bundle;

public final class SavedStateRegistryController {
    public final app.savedstate.StateRegistry registry = new app.savedstate.StateRegistry();

    public SavedStateRegistry getSavedStateRegistry() {
        return registry;
    }

    public void performRestore(Bundle savedState) {
        ((SavedStateRegistry) registry).performRestore(savedState);
    }

    public void performSave(Bundle outBundle) {
        ((SavedStateRegistry) registry).performSave(outBundle);
    }
}
