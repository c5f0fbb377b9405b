/*
 * Immutable value holding quoted text, compared by that text alone.
 */
package app.sensor;

import kotlin.jvm.internal.Intrinsics;

/**
 * A block-quoted passage.
 */
public final class Quote extends DocumentBlock {
    public final String text;

    public Quote(String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        this.text = text;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Quote)) return false;
        Quote quote = (Quote) o;
        // Equality depends only on the text.
        if (!Intrinsics.areEqual(this.text, quote.text)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Hashing on the text matches equals, so equal quotes hash alike.
        return this.text.hashCode();
    }

    @Override
    public final String toString() {
        String str = this.text;
        return "Quote(text=" + str + ")";
    }
}
