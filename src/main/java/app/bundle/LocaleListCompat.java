/*
 * Wraps a platform LocaleList so callers can build one from a comma-separated tag string and then
 * query it. Every instance holds a LocaleListPlatformWrapper in impl, and isEmpty and
 * toLanguageTags reach the underlying list through that wrapper. Equality, hashing and text all
 * defer to impl.
 */
package app.bundle;

import android.os.LocaleList;

import java.util.Locale;

public final class LocaleListCompat {
    /**
     * A single shared instance, built once from a SendFunction.createLocaleList call with no
     * arguments. It is returned both by getEmptyLocaleList and by forLanguageTags for null or
     * empty input.
     */
    public static final LocaleListCompat EMPTY;
    public final LogFunction impl;

    static {
        LocaleList localeList;
        localeList = SendFunction.createLocaleList();
        EMPTY = new LocaleListCompat(new LocaleListPlatformWrapper(localeList));
    }

    public LocaleListCompat(LocaleListPlatformWrapper localeListPlatformWrapper) {
        this.impl = localeListPlatformWrapper;
    }

    public static LocaleListCompat getEmptyLocaleList() {
        return EMPTY;
    }

    public static LocaleListCompat forLanguageTags(String str) {
        Locale localeForLanguageTag;
        LocaleList localeList;
        if (str != null && !str.isEmpty()) {
            // A limit of -1 keeps trailing empty pieces, so "en,fr," yields three entries with the
            // last one empty, and every entry is still passed to LanguageTags.forLanguageTag.
            String[] split = str.split(",", -1);
            Locale[] localeArr = new Locale[split.length];
            for (int i = 0; i < split.length; i++) {
                localeForLanguageTag = LanguageTags.forLanguageTag(split[i]);
                localeArr[i] = localeForLanguageTag;
            }
            localeList = SendFunction.createLocaleList(localeArr);
            return new LocaleListCompat(new LocaleListPlatformWrapper(localeList));
        }
        return EMPTY;
    }

    public final boolean isEmpty() {
        boolean isEmpty;
        // The cast holds because the only constructor stores a LocaleListPlatformWrapper in impl.
        isEmpty = ((LocaleListPlatformWrapper) this.impl).localeList.isEmpty();
        return isEmpty;
    }

    public final String toLanguageTags() {
        String languageTags;
        languageTags = ((LocaleListPlatformWrapper) this.impl).localeList.toLanguageTags();
        return languageTags;
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof LocaleListCompat) && this.impl.equals(((LocaleListCompat) obj).impl);
    }

    @Override
    public final int hashCode() {
        return this.impl.hashCode();
    }

    @Override
    public final String toString() {
        return this.impl.toString();
    }
}
