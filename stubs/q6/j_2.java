// Stand-in (not the app's code): kotlin.text.StringsKt.take under the obfuscated name q6.j_2.A1
// (count first, as the app calls it).
package q6;

public class j_2 {
    public static String A1(int count, String text) {
        return kotlin.text.StringsKt.take(text, count);
    }
}
