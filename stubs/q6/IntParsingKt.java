// Stand-in (not the app's code): kotlin.text.StringsKt.toIntOrNull under the name q6.IntParsingKt.
package q6;

public class IntParsingKt {
    public static Integer toIntOrNull(String text) {
        return kotlin.text.StringsKt.toIntOrNull(text);
    }
}
