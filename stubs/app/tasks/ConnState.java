// Stand-in (not the app's code): appcompat's AppCompatDelegateImpl under a project-style name, as
// AppCompatActivity uses it: prepare() = installViewFactory (nothing here: the app inflates no
// AppCompat widgets), create() = onCreate, which applies the app-specific locales to the Activity's
// configuration; destroy() = onDestroy.
package app.tasks;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;

import androidx.appcompat.app.AppCompatDelegate;

import app.bundle.LocaleListCompat;
import app.bundle.LocaleListPlatformWrapper;

public final class ConnState extends AppCompatDelegate {
    private final Activity activity;

    public ConnState(Activity activity) {
        this.activity = activity;
    }

    @Override
    protected Activity activity() {
        return activity;
    }

    public void prepare() {
    }

    public void create() {
        addActiveDelegate();
        LocaleListCompat locales = getApplicationLocales();
        if (locales.isEmpty()) return;
        Resources resources = activity.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocales(((LocaleListPlatformWrapper) locales.impl).localeList);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    public void destroy() {
        removeActiveDelegate();
    }
}
