// Stand-in for the media engine's playback info: timeline, current period, state, chosen tracks, positions.
package p1;

public final class f1_2 {
    public i1.t0_2 a;
    public PeriodId b;
    public int e;                      // 1 idle, 2 buffering, 3 ready, 4 ended
    public i2.SelectorResult i;
    public long positionUs, bufferedUs;

    public f1_2(i1.t0_2 timeline, PeriodId period, int state, i2.SelectorResult tracks, long positionUs, long bufferedUs) {
        a = timeline; b = period; e = state; i = tracks; this.positionUs = positionUs; this.bufferedUs = bufferedUs;
    }
}
