// Stand-in for the Kotlin runtime's Pair: two values.
package oa;

public class f<A, B> {
    public final A a;
    public final B b;

    public f(A a, B b) { this.a = a; this.b = b; }
}
