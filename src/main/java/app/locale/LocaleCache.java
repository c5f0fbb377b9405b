/*
 * Caches a NetIcons snapshot built from the platform's default LocaleList so repeated calls can
 * reuse it. getLocaleList reads LocaleList.getDefault() outside the lock, then rebuilds under the
 * lock when nothing is cached or the default list is a different object. A rebuild stores the
 * platform list and the snapshot together. Each platform Locale is wrapped in a CharacteristicInfo
 * and then a LocaleItem, in the platform's order.
 */
package app.locale;

import android.os.LocaleList;

import app.sync.Lock;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class LocaleCache {
    /**
     * The LocaleList the cached snapshot was built from; it is compared by reference, so a new
     * list with equal contents still causes a rebuild.
     */
    public LocaleList platformLocales;
    public NetIcons cachedLocales;
    /**
     * Guards platformLocales and cachedLocales together, so a caller never sees one of them
     * updated without the other.
     */
    public final Lock lock = new Lock(0);

    public final NetIcons getLocaleList() {
        LocaleList defaultLocale = LocaleList.getDefault();
        Intrinsics.checkNotNullExpressionValue(defaultLocale, "getDefault()");
        NetIcons netIcons;
        synchronized (this.lock) {
            // Rebuild the snapshot only when nothing is cached yet or the
            // platform default LocaleList instance has changed.
            netIcons = this.cachedLocales;
            if (netIcons == null || defaultLocale != this.platformLocales) {
                int localeCount = defaultLocale.size();
                // Sized to the platform list; an empty default list gives an empty snapshot.
                List<LocaleItem> localeItems = new ArrayList<>(localeCount);
                for (int position = 0; position < localeCount; position++) {
                    Locale platformLocale = defaultLocale.get(position);
                    Intrinsics.checkNotNullExpressionValue(platformLocale, "platformLocaleList[position]");
                    CharacteristicInfo javaLocale = new CharacteristicInfo(platformLocale);
                    localeItems.add(new LocaleItem(javaLocale));
                }
                NetIcons rebuilt = new NetIcons(localeItems);
                this.platformLocales = defaultLocale;
                this.cachedLocales = rebuilt;
                return rebuilt;
            }
        }
        return netIcons;
    }
}
