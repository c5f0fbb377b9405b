// Stand-in (not the app's code): Compose UI's TextFieldValue as the decompiled code makes and reads it:
// the constructor (text, packed selection, defaults mask), a = the annotated string (its b = the text),
// b = the packed selection (TextRange: start high, end low), c = the packed composition (or null), and
// c() = the text. Written in Java because c is a field and a method. The text-field adapters turn it
// into the real-name TextFieldValue and back.
package b2;

public final class f0_2 {
    /** The annotated string: b = its text. */
    public static final class Text {
        public final String b;

        public Text(String b) {
            this.b = b;
        }
    }

    public final Text a;
    public final long b;
    public final Long c;

    public f0_2(String text, long selection, Long composition) {
        this.a = new Text(text);
        this.b = selection;
        this.c = composition;
    }

    /** (text, selection, mask): bit 1 = selection default (the end of the text), bit 2 = no composition. */
    public f0_2(String text, long selection, int mask) {
        this(text, (mask & 2) != 0 ? range(text.length(), text.length()) : selection, null);
    }

    public String c() {
        return a.b;
    }

    /** TextRange(start, end) packed */
    public static long range(int start, int end) {
        return ((long) start << 32) | (end & 0xFFFFFFFFL);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof f0_2 && ((f0_2) other).a.b.equals(a.b) && ((f0_2) other).b == b
                && java.util.Objects.equals(((f0_2) other).c, c);
    }

    @Override
    public int hashCode() {
        return a.b.hashCode() * 31 + Long.hashCode(b);
    }

    @Override
    public String toString() {
        return "TextFieldValue(text='" + a.b + "')";
    }
}
