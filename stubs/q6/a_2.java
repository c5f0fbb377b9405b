// Stand-in (not the app's code): kotlin.text.Charsets fields under the obfuscated name q6.a_2. Both
// are the charset Kotlin's String(bytes) and toByteArray() use by default, UTF-8, which is what each
// call site needs (a text file written out; JSON text decoded from a frame).
package q6;

import java.nio.charset.Charset;

public class a_2 {
    public static final Charset a = kotlin.text.Charsets.UTF_8;
    public static final Charset c = kotlin.text.Charsets.UTF_8;
}
