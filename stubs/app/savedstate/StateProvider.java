// Stand-in (not the app's code): SavedStateRegistry.SavedStateProvider under the app's copied name.
package app.savedstate;

public interface StateProvider extends androidx.savedstate.SavedStateRegistry.SavedStateProvider {
}
