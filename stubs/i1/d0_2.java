// Stand-in for the media engine's media metadata; only the empty value is used.
package i1;

public final class d0_2 {
    public static final d0_2 B = new d0_2();
}
