// Stand-in for Kotlin's Pair as used by mapOf: a key and its value.
package tuple;

public final class Entry {
    public final Object key;
    public final Object value;

    public Entry(Object key, Object value) {
        this.key = key;
        this.value = value;
    }
}
