// Stand-in for the media player engine's Timeline.Period: filled in place by a timeline lookup.
package media;

public final class PeriodInfo {
    public int windowIndex;
    public long windowOffset;
}
