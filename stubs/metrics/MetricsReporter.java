// Stand-in for the media player engine's media-metrics listener: reports each event to the platform's playback session.
package metrics;

import android.content.Context;
import android.media.metrics.MediaMetricsManager;
import android.media.metrics.NetworkEvent;
import android.media.metrics.PlaybackErrorEvent;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.PlaybackSession;
import android.media.metrics.PlaybackStateEvent;
import android.media.metrics.TrackChangeEvent;
import java.util.ArrayList;
import java.util.List;

/**
 * Opens one platform playback session on construction; each static handler passes its event to
 * that session, then appends it to the reported list.
 */
public final class MetricsReporter {
    public final PlaybackSession session;
    /** What was reported, in order: the session cannot be read back. */
    public final List<Object> reported = new ArrayList<>();

    public MetricsReporter(Context context) {
        session = context.getSystemService(MediaMetricsManager.class).createPlaybackSession();
    }

    public static void onTrackChange(MetricsReporter r, TrackChangeEvent event) {
        r.session.reportTrackChangeEvent(event);
        r.reported.add(event);
    }

    public static void onNetwork(MetricsReporter r, NetworkEvent event) {
        r.session.reportNetworkEvent(event);
        r.reported.add(event);
    }

    public static void onError(MetricsReporter r, PlaybackErrorEvent event) {
        r.session.reportPlaybackErrorEvent(event);
        r.reported.add(event);
    }

    public static void onMetrics(MetricsReporter r, PlaybackMetrics metrics) {
        r.session.reportPlaybackMetrics(metrics);
        r.reported.add(metrics);
    }

    public static void onState(MetricsReporter r, PlaybackStateEvent event) {
        r.session.reportPlaybackStateEvent(event);
        r.reported.add(event);
    }
}
