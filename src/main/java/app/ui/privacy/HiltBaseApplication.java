package app.ui.privacy;

import android.app.Application;

/**
 * The application's base, where Hilt's generated one would be: nothing is injected into the
 * application, so it adds nothing to Application.
 */
public abstract class HiltBaseApplication extends Application {
}
