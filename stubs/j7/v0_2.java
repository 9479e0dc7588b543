// Stand-in for the collections library's array-backed immutable list.
package j7;

public final class v0_2<E> extends f0_2<E> {
    public static final v0_2 S = new v0_2();

    final Object[] items;

    public v0_2(Object... items) { this.items = items.clone(); }

    @SuppressWarnings("unchecked")
    public E get(int i) { return (E) items[i]; }

    public int size() { return items.length; }
}
