// Stand-in for the media engine's track format: label, language, mime types, size and frame rate.
package i1;

public final class Format {
    public String b, d;      // label, language
    public String k, n_3;    // sample mime type, container mime type
    public int u, v;         // width, height
    public float y;          // frame rate
}
