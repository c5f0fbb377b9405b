package app.gateway2;

import kotlin.jvm.internal.Intrinsics;

/**
 * An item kind together with its text.
 */
public final class KindedText {
    public final ItemType kind;
    public final String text;

    public KindedText(ItemType kind, String text) {
        // kind must not be null. text is not checked.
        Intrinsics.checkNotNullParameter(kind, "kind");
        this.kind = kind;
        this.text = text;
    }
}
