// Stand-in for appcompat's AppCompatDelegate (not the real library, an AAR): the app-specific locales.
// setApplicationLocales keeps them for the process and recreates the running activities whose delegate
// has been created, so that they come back in the new language; each delegate applies them to its
// Activity's configuration when the Activity is created (what the platform does for per-app languages).
package androidx.appcompat.app;

import android.app.Activity;

import app.bundle.LocaleListCompat;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public abstract class AppCompatDelegate {
    private static LocaleListCompat requestedAppLocales;
    private static final List<WeakReference<AppCompatDelegate>> active = new ArrayList<>();

    public static void setApplicationLocales(LocaleListCompat locales) {
        if (locales == null) throw new NullPointerException("locales");
        if (locales.equals(getApplicationLocales())) return;
        requestedAppLocales = locales;
        List<Activity> toRecreate = new ArrayList<>();
        synchronized (active) {
            for (WeakReference<AppCompatDelegate> ref : active) {
                AppCompatDelegate delegate = ref.get();
                if (delegate != null && !delegate.activity().isFinishing()) toRecreate.add(delegate.activity());
            }
        }
        for (Activity activity : toRecreate) activity.recreate();
    }

    public static LocaleListCompat getApplicationLocales() {
        return requestedAppLocales != null ? requestedAppLocales : LocaleListCompat.EMPTY;
    }

    /** The Activity of this delegate. */
    protected abstract Activity activity();

    /** Counts this delegate among the running ones (its Activity is recreated on a change of locales). */
    protected final void addActiveDelegate() {
        synchronized (active) {
            active.removeIf(ref -> ref.get() == null || ref.get() == this);
            active.add(new WeakReference<>(this));
        }
    }

    protected final void removeActiveDelegate() {
        synchronized (active) {
            active.removeIf(ref -> ref.get() == null || ref.get() == this);
        }
    }
}
