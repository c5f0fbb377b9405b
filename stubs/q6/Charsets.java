// Stand-in (not the app's code): kotlin.text.Charsets under the name q6.Charsets.
package q6;

import java.nio.charset.Charset;

public class Charsets {
    public static final Charset UTF_8 = kotlin.text.Charsets.UTF_8;
}
