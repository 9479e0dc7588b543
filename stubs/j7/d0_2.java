// Stand-in for the collections library's unmodifiable list iterator: walks a list, refuses changes.
package j7;

import java.util.ListIterator;

public final class d0_2<E> implements ListIterator<E> {
    final ListIterator<E> in;

    public d0_2(ListIterator<E> in) { this.in = in; }

    public boolean hasNext() { return in.hasNext(); }
    public E next() { return in.next(); }
    public boolean hasPrevious() { return in.hasPrevious(); }
    public E previous() { return in.previous(); }
    public int nextIndex() { return in.nextIndex(); }
    public int previousIndex() { return in.previousIndex(); }
    public void remove() { throw new UnsupportedOperationException(); }
    public void set(E e) { throw new UnsupportedOperationException(); }
    public void add(E e) { throw new UnsupportedOperationException(); }
}
