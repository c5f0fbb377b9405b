// Stand-in (not the app's code): kotlin.text.StringsKt members under the name text.TextChecks.
package text;

public class TextChecks {
    public static boolean isBlank(CharSequence text) {
        return kotlin.text.StringsKt.isBlank(text);
    }

    public static CharSequence trim(CharSequence text) {
        return kotlin.text.StringsKt.trim(text);
    }
}
