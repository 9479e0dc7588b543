// Stand-in for the media player engine's player: the state its playback info updates read and write.
package playback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import media.MediaTimeline;
import media.PeriodInfo;
import source.PeriodId;

public final class PlayerImpl {
    public int pendingAcks;
    public int discontinuityReason;
    public boolean hasPendingDiscontinuity;
    public int maskingIndex;
    public long maskingPosition;
    public PlaybackInfo playbackInfo = new PlaybackInfo(new MediaTimeline(), new PeriodId(new Object(), -1), 0L, 0L);
    public final List<SourceHolder> sourceHolders = new ArrayList<>();
    public final PeriodInfo period = new PeriodInfo();
    public final metrics.EventCollector eventCollector = new metrics.EventCollector();
    public final shared.Events listeners = new shared.Events();
    /** The arguments of the last updatePlaybackInfo call; listeners are not told (the engine is not rebuilt). */
    public List<Object> lastUpdate;

    /** The window of the playing period, or the masking index while the timeline is empty. */
    public int currentIndex() {
        if (playbackInfo.timeline.isEmpty()) {
            return maskingIndex;
        }
        playbackInfo.timeline.getPeriod(playbackInfo.periodId.uid, period);
        return period.windowIndex;
    }

    public void updatePlaybackInfo(PlaybackInfo info, int timelineChangeReason, boolean positionDiscontinuity,
            int discontinuityReason, long discontinuityPosition, int oldWindowIndex) {
        playbackInfo = info;
        lastUpdate = Arrays.asList(info, timelineChangeReason, positionDiscontinuity, discontinuityReason,
                discontinuityPosition, oldWindowIndex);
    }
}
