// Stand-in (not the app's code): androidx.core's LocaleListCompat.Api21Impl under the app's copied name:
// forLanguageTag parses a BCP 47 tag.
package app.bundle;

import java.util.Locale;

public final class LanguageTags {
    private LanguageTags() {
    }

    public static Locale forLanguageTag(String tag) {
        return Locale.forLanguageTag(tag);
    }
}
