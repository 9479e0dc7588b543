// Stand-in for Kotlin's Ref.ObjectRef: a mutable reference.
package audio;

public final class ObjectRef {
    public Object value;
}
