// Stand-in for the media engine's timeline: windows with period uids, positions and durations.
package i1;

import android.util.Pair;

public abstract class t0_2 {
    public abstract boolean p();

    // (period uid, position µs) of a window; an unset position means the window's default.
    public abstract Pair i(s0_2 window, Period period, int windowIndex, long positionUs);

    // Index of the period with this uid, or -1.
    public abstract int b(Object uid);

    public abstract s0_2 m(int windowIndex, s0_2 out, long projectionUs);
}
