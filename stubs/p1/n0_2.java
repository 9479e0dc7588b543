// Stand-in for the media engine's internal playback loop: takes the playlist messages the player posts; decodes nothing.
package p1;

import android.os.Handler;
import android.os.Looper;
import i1.Period;
import i1.s0_2;
import i1.t0_2;
import java.util.List;

public final class n0_2 {
    // The last playlist removal asked for: from, to, and the shuffle order left.
    public int removedFrom = -1, removedTo = -1;
    public Object removedOrder;

    // Runs on the main looper: there is no playback thread.
    public final l1.e0_2 V = new l1.e0_2(new Handler(Looper.getMainLooper(), msg -> {
        if (msg.what == 20) { removedFrom = msg.arg1; removedTo = msg.arg2; removedOrder = msg.obj; }
        return true;
    }));

    // Window in the new timeline of the first period, from the old one on, that it still holds; -1 if none.
    // Repeat and shuffle modes are not modelled: periods follow playlist order.
    public static int T(s0_2 window, Period period, int repeatMode, boolean shuffle, Object oldUid, t0_2 oldTimeline, t0_2 newTimeline) {
        List<MediaHolder> old = ((j1_2) oldTimeline).holders;
        for (int k = oldTimeline.b(oldUid); k >= 0 && k < old.size(); k++) {
            int w = newTimeline.b(old.get(k).uid);
            if (w != -1) return w;
        }
        return -1;
    }
}
