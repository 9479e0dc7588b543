// Stand-in for the media engine's track group: an id, a track type and its formats.
package i1;

public final class u0_2 {
    public final String b;
    public final int c;      // 1 audio, 2 video, 3 text
    public final Format[] d;

    public u0_2(String id, int type, Format... formats) { b = id; c = type; d = formats; }
}
