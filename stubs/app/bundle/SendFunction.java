// Stand-in (not the app's code): androidx.core's LocaleListCompat.Api24Impl under the app's copied name:
// createLocaleList makes a platform LocaleList.
package app.bundle;

import android.os.LocaleList;

import java.util.Locale;

public final class SendFunction {
    private SendFunction() {
    }

    public static LocaleList createLocaleList(Locale... locales) {
        return new LocaleList(locales);
    }
}
