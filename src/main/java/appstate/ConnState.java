package appstate;

import android.content.res.Resources;

import androidx.appcompat.app.AppCompatDelegate;

import app.bundle.LocaleListCompat;

import java.util.Locale;

/**
 * The app's language settings: whether the device itself is set to Simplified Chinese, and the
 * app-specific locales.
 */
public final class ConnState {
    private static final ConnState LOCALE_SETTINGS = new ConnState();

    private ConnState() {
    }

    public static ConnState getLocaleSettings() {
        return LOCALE_SETTINGS;
    }

    /**
     * The device's first system language is Chinese in the Simplified script: zh-Hans, or zh with no
     * script for mainland China or Singapore.
     */
    public boolean isSimplifiedChineseDevice() {
        Locale locale = Resources.getSystem().getConfiguration().getLocales().get(0);
        if (locale == null || !"zh".equals(locale.getLanguage())) {
            return false;
        }
        String script = locale.getScript();
        if (!script.isEmpty()) {
            return "Hans".equals(script);
        }
        String country = locale.getCountry();
        return "CN".equals(country) || "SG".equals(country);
    }

    public static void setAppLocales(LocaleListCompat locales) {
        AppCompatDelegate.setApplicationLocales(locales);
    }
}
