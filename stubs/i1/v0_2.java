// Stand-in for the media engine's track selection override: a group and the track chosen in it.
package i1;

public final class v0_2 {
    public final u0_2 a;
    public final int b;

    public v0_2(u0_2 group, int index) { a = group; b = index; }
}
