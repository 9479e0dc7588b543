// Stand-in for the media player engine's analytics collector: stamps events with their period and sends them.
package metrics;

import android.os.SystemClock;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import source.PeriodId;

public final class EventCollector {
    public final Tracker tracker = new Tracker();
    /** Each sent event as [event time, event flag, action kind]. */
    public final List<Object> sent = new ArrayList<>();

    /** Stand-in for the collector's media period queue tracker. */
    public static final class Tracker {
        public PeriodId readingPeriod;
    }

    public List<Object> eventTime(PeriodId periodId) {
        return Arrays.asList(SystemClock.elapsedRealtime(), periodId);
    }

    public void send(List<Object> eventTime, int eventFlag, EventAction action) {
        sent.add(Arrays.asList(eventTime, eventFlag, action.kind));
    }
}
