package app.ui.privacy;

import app.tasks.CompatActivity;

/**
 * The activity's base, where Hilt's generated one would be: it holds the activity's component, which
 * the injecting listener looks up once ({@link #injected}).
 */
public abstract class HiltBaseActivity extends CompatActivity {
    private static final ActivityEntryPoint COMPONENT = new ActivityEntryPoint() {
    };

    public boolean injected;

    public final Object generatedComponent() {
        return COMPONENT;
    }
}
