// Stand-in for the media engine's decoder counters: frames skipped.
package p1;

public final class DecoderCounters {
    public int f;
}
