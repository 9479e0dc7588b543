// Stand-in for the media engine's timeline window, filled in by the timeline.
package i1;

public final class s0_2 {
    public long l;            // default position, µs
    public long durationUs;
}
