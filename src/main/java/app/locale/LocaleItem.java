/*
 * Wraps a CharacteristicInfo and identifies it by the language tag of its Locale. equals, hashCode
 * and toString all go through getLanguageTag, so two items with the same tag, e.g. "zh-CN", are
 * equal and hash alike even when built from different objects.
 */
package app.locale;

import kotlin.jvm.internal.Intrinsics;

public final class LocaleItem {
    public final CharacteristicInfo javaLocale;

    public LocaleItem(CharacteristicInfo info) {
        this.javaLocale = info;
    }

    /**
     * Computed from the Locale on every call rather than stored, so each equals or hashCode call
     * builds the tag again.
     */
    public final String getLanguageTag() {
        String languageTag = this.javaLocale.locale.toLanguageTag();
        Intrinsics.checkNotNullExpressionValue(languageTag, "javaLocale.toLanguageTag()");
        return languageTag;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof LocaleItem)) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        return Intrinsics.areEqual(getLanguageTag(), ((LocaleItem) obj).getLanguageTag());
    }

    @Override
    public final int hashCode() {
        return getLanguageTag().hashCode();
    }

    @Override
    public final String toString() {
        return getLanguageTag();
    }
}
