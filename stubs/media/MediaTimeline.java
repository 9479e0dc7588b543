// Stand-in for the media player engine's timeline: its periods by uid.
package media;

import java.util.HashMap;
import java.util.Map;

public class MediaTimeline {
    public final Map<Object, PeriodInfo> periods = new HashMap<>();

    public boolean isEmpty() {
        return periods.isEmpty();
    }

    public void getPeriod(Object uid, PeriodInfo out) {
        PeriodInfo period = periods.get(uid);
        out.windowIndex = period.windowIndex;
        out.windowOffset = period.windowOffset;
    }
}
