// Stand-in for androidx.savedstate's SavedStateRegistryOwner (not the real library).
package androidx.savedstate;

public interface SavedStateRegistryOwner extends androidx.lifecycle.LifecycleOwner {
    SavedStateRegistry getSavedStateRegistry();
}
