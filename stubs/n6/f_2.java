// Stand-in (not the app's code): kotlin.ranges.IntProgressionIterator under the obfuscated name n6.f_2:
// field i = hasNext, a() = nextInt(). It walks a real Kotlin IntIterator.
package n6;

import java.util.Iterator;

public final class f_2 implements Iterator<Integer> {
    private final kotlin.collections.IntIterator iterator;
    public boolean i;

    public f_2(kotlin.collections.IntIterator iterator) {
        this.iterator = iterator;
        this.i = iterator.hasNext();
    }

    public int a() {
        int value = iterator.nextInt();
        i = iterator.hasNext();
        return value;
    }

    @Override
    public boolean hasNext() {
        return i;
    }

    @Override
    public Integer next() {
        return a();
    }
}
