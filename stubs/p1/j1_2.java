// Stand-in for the media engine's playlist timeline: one window per entry of a snapshot of the playlist.
package p1;

import android.util.Pair;
import i1.Period;
import i1.s0_2;
import i1.t0_2;
import java.util.ArrayList;
import java.util.List;

public final class j1_2 extends t0_2 {
    // A copy, so the timeline outlives changes to the playlist. Windows follow playlist order.
    final List<MediaHolder> holders;

    public j1_2(ArrayList<MediaHolder> playlist, f2.h1_2 shuffle) { holders = new ArrayList<>(playlist); }

    public boolean p() { return holders.isEmpty(); }

    public Pair i(s0_2 window, Period period, int windowIndex, long positionUs) {
        return new Pair<>(holders.get(windowIndex).uid, positionUs == l1.h0_2.UNSET ? m(windowIndex, window, 0).l : positionUs);
    }

    public int b(Object uid) {
        for (int k = 0; k < holders.size(); k++) if (holders.get(k).uid.equals(uid)) return k;
        return -1;
    }

    public s0_2 m(int windowIndex, s0_2 out, long projectionUs) {
        out.l = 0;
        out.durationUs = holders.get(windowIndex).durationUs;
        return out;
    }
}
