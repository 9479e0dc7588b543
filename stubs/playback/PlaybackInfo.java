// Stand-in for the media player engine's playback info: timeline, playing period and positions.
package playback;

import media.MediaTimeline;
import source.PeriodId;

public final class PlaybackInfo {
    public final MediaTimeline timeline;
    public final PeriodId periodId;
    public final long discontinuityStart;
    public final long position;

    public PlaybackInfo(MediaTimeline timeline, PeriodId periodId, long discontinuityStart, long position) {
        this.timeline = timeline;
        this.periodId = periodId;
        this.discontinuityStart = discontinuityStart;
        this.position = position;
    }
}
