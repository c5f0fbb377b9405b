// Stand-in (not the app's code): kotlin.ranges.IntRange under the obfuscated name n6.e_2 (an n6.g_2
// with step 1), handing on to a real IntRange.
package n6;

public class e_2 extends g_2 {
    public e_2(kotlin.ranges.IntRange range) {
        super(range);
    }
}
