// Stand-in for the media engine's track group as played: per-track support level and selection.
package i1;

public final class z0 {
    public final int a;
    public final u0_2 b;
    public final int[] d;        // 4 handled, 3 exceeds capabilities, 0-2 unsupported
    public final boolean[] e;

    public z0(u0_2 group, int[] support, boolean[] selected) { a = group.d.length; b = group; d = support; e = selected; }
}
