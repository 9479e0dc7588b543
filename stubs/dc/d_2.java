// Stand-in for the media engine's extractors factory; nothing here parses media.
package dc;

public final class d_2 {
    public d_2(int kind) {}
}
