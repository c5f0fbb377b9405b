// Stand-in (not the app's code): kotlin.ranges.IntProgression under the obfuscated name n6.g_2; it
// hands on to a real IntProgression, and its iterator is the n6.f_2 the app's Java code walks.
package n6;

public class g_2 implements Iterable<Integer> {
    public final kotlin.ranges.IntProgression progression;

    public g_2(int first, int last, int step) {
        this(kotlin.ranges.IntProgression.Companion.fromClosedRange(first, last, step));
    }

    protected g_2(kotlin.ranges.IntProgression progression) {
        this.progression = progression;
    }

    @Override
    public f_2 iterator() {
        return new f_2(progression.iterator());
    }
}
