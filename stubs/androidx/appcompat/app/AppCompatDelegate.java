// Stand-in for appcompat's AppCompatDelegate (not the real library, an AAR): the app-specific locales.
// As the real one does on Android 13 and later, they are kept by the platform's LocaleManager; locales
// set before any delegate exists (from Application.onCreate) are handed to it by the first delegate
// created. A change recreates the running activities, as the platform does, and each delegate applies
// the locales to its Activity's configuration when the Activity is created.
package androidx.appcompat.app;

import android.app.Activity;
import android.app.Application;
import android.app.LocaleManager;
import android.content.Context;
import android.os.LocaleList;

import app.bundle.LocaleListCompat;
import app.bundle.LocaleListPlatformWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public abstract class AppCompatDelegate {
    private static LocaleListCompat requestedAppLocales;
    private static final List<WeakReference<AppCompatDelegate>> active = new ArrayList<>();

    public static void setApplicationLocales(LocaleListCompat locales) {
        if (locales == null) throw new NullPointerException("locales");
        List<Activity> running = runningActivities();
        if (running.isEmpty()) {
            requestedAppLocales = locales;
            return;
        }
        if (locales.equals(getApplicationLocales())) return;
        localeManager(running.get(0)).setApplicationLocales(((LocaleListPlatformWrapper) locales.impl).localeList);
        for (Activity activity : running) activity.recreate();
    }

    public static LocaleListCompat getApplicationLocales() {
        List<Activity> running = runningActivities();
        if (running.isEmpty()) return requestedAppLocales != null ? requestedAppLocales : LocaleListCompat.EMPTY;
        LocaleList locales = localeManager(running.get(0)).getApplicationLocales();
        return locales.isEmpty() ? LocaleListCompat.EMPTY : LocaleListCompat.forLanguageTags(locales.toLanguageTags());
    }

    private static LocaleManager localeManager(Context context) {
        return context.getSystemService(LocaleManager.class);
    }

    private static List<Activity> runningActivities() {
        List<Activity> running = new ArrayList<>();
        synchronized (active) {
            for (WeakReference<AppCompatDelegate> ref : active) {
                AppCompatDelegate delegate = ref.get();
                if (delegate != null && !delegate.activity().isFinishing() && !delegate.activity().isDestroyed()) {
                    running.add(delegate.activity());
                }
            }
        }
        return running;
    }

    /** The Activity of this delegate. */
    protected abstract Activity activity();

    /**
     * Counts this delegate among the running ones (only those of this Activity's Application) and
     * hands the locales requested before any delegate existed to the platform.
     */
    protected final void addActiveDelegate() {
        Application application = activity().getApplication();
        synchronized (active) {
            active.removeIf(ref -> ref.get() == null || ref.get() == this || ref.get().activity().getApplication() != application);
            active.add(new WeakReference<>(this));
        }
        if (requestedAppLocales != null) {
            localeManager(activity()).setApplicationLocales(((LocaleListPlatformWrapper) requestedAppLocales.impl).localeList);
            requestedAppLocales = null;
        }
    }

    protected final void removeActiveDelegate() {
        synchronized (active) {
            active.removeIf(ref -> ref.get() == null || ref.get() == this);
        }
    }
}
