// Stand-in (not the app's code): kotlin.text.StringsKt members under the obfuscated name q6.i_2; each
// hands on to the real StringsKt.
package q6;

import kotlin.text.StringsKt;

public class i_2 {
    /** isBlank */
    public static boolean R0(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    /** replace(oldChar, newChar) */
    public static String d1(String text, char oldChar, char newChar) {
        return StringsKt.replace(text, oldChar, newChar, false);
    }

    /** replace(oldValue, newValue) */
    public static String e1(String text, String oldValue, String newValue) {
        return StringsKt.replace(text, oldValue, newValue, false);
    }

    /** equals(other, ignoreCase = true) */
    public static boolean K0(String text, String other) {
        return StringsKt.equals(text, other, true);
    }

    /**
     * lastIndexOf(char, startIndex, ignoreCase) with Kotlin's default-argument mask: bit 2 leaves
     * startIndex at the last index, bit 4 leaves ignoreCase false.
     */
    public static int S0(CharSequence text, char c, int startIndex, int mask) {
        if ((mask & 2) != 0) {
            startIndex = StringsKt.getLastIndex(text);
        }
        return StringsKt.lastIndexOf(text, c, startIndex, false);
    }
}
