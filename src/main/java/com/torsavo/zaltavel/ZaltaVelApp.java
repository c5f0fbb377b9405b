/*
 * On application start, switches the app locale to zh-CN when the locale settings report a
 * simplified Chinese device, and records in the app_language preferences that this check has run.
 */
package com.torsavo.zaltavel;

import android.content.SharedPreferences;

import appstate.ConnState;

import app.ui.privacy.HiltBaseApplication;

import dagger.hilt.android.HiltAndroidApp;

import app.bundle.LocaleListCompat;

@HiltAndroidApp
public final class ZaltaVelApp extends HiltBaseApplication {
    @Override
    public final void onCreate() {
        super.onCreate();
        SharedPreferences sp = getSharedPreferences("app_language", 0);
        // The default app language is applied only once, on first launch.
        if (sp.getBoolean("lang_initialized", false)) {
            return;
        }
        if (ConnState.getLocaleSettings().isSimplifiedChineseDevice()) {
            ConnState.setAppLocales(LocaleListCompat.forLanguageTags("zh-CN"));
        }
        // The flag is written whether or not a locale was set, so other devices are not checked
        // again.
        sp.edit().putBoolean("lang_initialized", true).apply();
    }
}
