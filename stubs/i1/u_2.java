// Stand-in for the media engine's clipping configuration, built from its builder's defaults.
package i1;

public final class u_2 {
    public u_2(s builder) {}
}
