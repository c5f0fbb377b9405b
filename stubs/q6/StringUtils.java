// Stand-in (not the app's code): kotlin.text.StringsKt members under the name q6.StringUtils (the
// descriptive alias of q6.i_2); each hands on to the real StringsKt.
package q6;

import kotlin.text.StringsKt;

public class StringUtils {
    public static String substringBefore(String text, char delimiter) {
        return StringsKt.substringBefore(text, delimiter, text);
    }
}
