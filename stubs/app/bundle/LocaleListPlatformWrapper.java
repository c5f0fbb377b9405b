// Stand-in (not the app's code): androidx.core's LocaleListPlatformWrapper under the app's copied name:
// a LocaleListInterface over the platform's LocaleList.
package app.bundle;

import android.os.LocaleList;

public final class LocaleListPlatformWrapper implements LogFunction {
    public final LocaleList localeList;

    public LocaleListPlatformWrapper(LocaleList localeList) {
        this.localeList = localeList;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof LocaleListPlatformWrapper && localeList.equals(((LocaleListPlatformWrapper) other).localeList);
    }

    @Override
    public int hashCode() {
        return localeList.hashCode();
    }

    @Override
    public String toString() {
        return localeList.toString();
    }
}
