package app.ui.privacy;

import com.torsavo.zaltavel.MainActivity;

import app.tasks.CompatActivity;
import app.tasks.MainActivityHook;

/**
 * The activity's base, where Hilt's generated one would be: it holds the activity's component, which
 * the injecting listener looks up once ({@link #injected}). Its listeners run when the activity is
 * created, in this order: the AppCompat delegate's set-up, then the injection.
 */
public abstract class HiltBaseActivity extends CompatActivity {
    private static final ActivityEntryPoint COMPONENT = new ActivityEntryPoint() {
    };

    public boolean injected;

    protected HiltBaseActivity() {
        addOnContextAvailableListener(new MainActivityHook((MainActivity) this, 0));
        addOnContextAvailableListener(new MainActivityHook((MainActivity) this, 1));
    }

    public final Object generatedComponent() {
        return COMPONENT;
    }
}
