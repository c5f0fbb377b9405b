// Stand-in (not the app's code): kotlin.collections.AbstractList.IteratorImpl under the obfuscated name
// o.n_2: the iterator over a list (such as an enum's entries) that the app's Java code casts to.
package o;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

public class n_2<E> implements Iterator<E> {
    private final List<E> list;
    private int index;

    public n_2(List<E> list) {
        this.list = list;
    }

    @Override
    public boolean hasNext() {
        return index < list.size();
    }

    @Override
    public E next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        return list.get(index++);
    }
}
