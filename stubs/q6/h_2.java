// Stand-in (not the app's code): kotlin.text.StringsKt.toLongOrNull(radix) under the obfuscated name
// q6.h_2.F0 (radix first, as the app calls it).
package q6;

public class h_2 {
    public static Long F0(int radix, String text) {
        return kotlin.text.StringsKt.toLongOrNull(text, radix);
    }
}
