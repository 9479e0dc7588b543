// Stand-in for the media engine's live configuration, built from its builder's defaults.
package i1;

public final class w_2 {
    public w_2(v_2 builder) {}
}
