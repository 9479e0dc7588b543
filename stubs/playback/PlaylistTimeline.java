// Stand-in for the media player engine's playlist timeline: one window per child timeline.
package playback;

import java.util.Map;
import media.MediaTimeline;
import media.PeriodInfo;

/**
 * Each child timeline's periods become periods of its window i, offsets kept.
 */
public final class PlaylistTimeline extends MediaTimeline {
    public final MediaTimeline[] timelines;

    public PlaylistTimeline(MediaTimeline... timelines) {
        this.timelines = timelines;
        for (int i = 0; i < timelines.length; i++) {
            for (Map.Entry<Object, PeriodInfo> e : timelines[i].periods.entrySet()) {
                PeriodInfo period = new PeriodInfo();
                period.windowIndex = i;
                period.windowOffset = e.getValue().windowOffset;
                periods.put(e.getKey(), period);
            }
        }
    }
}
