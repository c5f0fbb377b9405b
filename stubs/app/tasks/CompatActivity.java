// Stand-in (not the app's code): appcompat's AppCompatActivity under a project-style name, with the
// parts of androidx.activity's ComponentActivity that it uses: the saved-state registry
// (savedStateController, restored before onCreate and saved with the instance state), the
// context-available listeners (told in onCreate before the Activity's own onCreate runs) and the
// AppCompat delegate (getConnState).
package app.tasks;

import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.savedstate.SavedStateRegistry;
import androidx.savedstate.SavedStateRegistryController;
import androidx.savedstate.SavedStateRegistryOwner;

import app.activity.ContextAvailableListener;

import java.util.ArrayList;
import java.util.List;

public abstract class CompatActivity extends ComponentActivity implements SavedStateRegistryOwner {
    public final SavedStateRegistryController savedStateController = new SavedStateRegistryController();
    private final List<ContextAvailableListener> contextAvailableListeners = new ArrayList<>();
    private boolean contextAvailable;
    private ConnState delegate;

    public final void addOnContextAvailableListener(ContextAvailableListener listener) {
        contextAvailableListeners.add(listener);
        if (contextAvailable) listener.onContextAvailable();
    }

    public final void removeOnContextAvailableListener(ContextAvailableListener listener) {
        contextAvailableListeners.remove(listener);
    }

    /** The AppCompat delegate. */
    public ConnState getConnState() {
        if (delegate == null) delegate = new ConnState(this);
        return delegate;
    }

    @Override
    public SavedStateRegistry getSavedStateRegistry() {
        return savedStateController.getSavedStateRegistry();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        savedStateController.performRestore(savedInstanceState);
        contextAvailable = true;
        for (ContextAvailableListener listener : new ArrayList<>(contextAvailableListeners)) {
            listener.onContextAvailable();
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        savedStateController.performSave(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getConnState().destroy();
    }
}
