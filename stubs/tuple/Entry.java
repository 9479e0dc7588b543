// Stand-in for Kotlin's Pair as used by mapOf: the player's pair under a second name.
package tuple;

public final class Entry extends oa.f<Object, Object> {
    public Entry(Object key, Object value) {
        super(key, value);
    }
}
