// Stand-in for the media engine's current tracks: a list of played track groups.
package i1;

public final class a1_2 {
    public static final a1_2 b = new a1_2(j7.v0_2.S);

    public final j7.f0_2<z0> a;

    public a1_2(j7.f0_2<z0> groups) { a = groups; }
}
