/*
 * Immutable value holding a paragraph's text and indent level, compared by both fields.
 */
package app.sensor;

import kotlin.jvm.internal.Intrinsics;

/**
 * A paragraph of text with its indent level.
 */
public final class Paragraph extends DocumentBlock {
    public final String text;
    public final int indent;

    public Paragraph(String text, int indent) {
        Intrinsics.checkNotNullParameter(text, "text");
        this.text = text;
        this.indent = indent;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Paragraph)) return false;
        Paragraph paragraph = (Paragraph) o;
        // Two paragraphs are equal only when both the text and the indent match.
        if (!Intrinsics.areEqual(this.text, paragraph.text)) return false;
        return this.indent == paragraph.indent;
    }

    @Override
    public final int hashCode() {
        int hash = this.text.hashCode();
        // For a text hash h and an indent of 2, the result is 31h + 2.
        return Integer.hashCode(this.indent) + (hash * 31);
    }

    @Override
    public final String toString() {
        String str = this.text;
        return "Paragraph(text=" + str + ", indent=" + this.indent + ")";
    }
}
