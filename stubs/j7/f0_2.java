// Stand-in for the collections library's immutable list: read-only, with read-only iterators.
package j7;

import java.util.AbstractList;

public abstract class f0_2<E> extends AbstractList<E> {
    @Override
    public d0_2<E> listIterator(int index) { return new d0_2<>(super.listIterator(index)); }
}
