// Stand-in (not the app's code): androidx.savedstate's SavedStateRegistry under the app's copied name;
// registerProvider = registerSavedStateProvider.
package app.savedstate;

public class StateRegistry extends androidx.savedstate.SavedStateRegistry {
    public void registerProvider(String key, StateProvider provider) {
        registerSavedStateProvider(key, provider);
    }
}
