/*
 * Plays one URL at a time inside a Flutter platform view and keeps Dart informed over a channel
 * named after the view id. The constructor reads params (user agent, memory tier, back buffer,
 * decode limits, surface kind), builds the ExoPlayerImpl, attaches a TextureView or SurfaceView
 * and registers this object as player listener and as the channel's method-call handler. Dart
 * drives playback through onMethodCall, where "open" resets every per-item counter and guard
 * before loading a new item. Player and analytics callbacks update shared counters read by
 * buildStats and push events through tvidsdk_sendEvent. The decode guard in onTracksChanged and
 * the caption retry in onPlayerError each fire at most once per item. After dispose, calls are
 * answered with null and events are dropped.
 */
package media.player;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.util.Pair;
import android.view.Surface;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;

import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.UnmodifiableListIterator;

import f2.h1_2;
import f2.p_2;

import i1.MediaItem;
import i1.PlaybackException;
import i1.PlayerListener;
import i1.Tracks;
import i1.VideoSize;
import i1.f;
import i1.s0_2;
import i1.t0_2;
import i1.u0_2;
import i1.u_2;
import i1.w_2;
import i1.x_2;
import i1.y_2;
import i1.z0;

import i2.r_2;

import i3.e_2;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.platform.PlatformView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import k1.CueGroup;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import l1.e0_2;
import l1.h0_2;

import p1.ExoPlayerImpl;
import p1.f1_2;
import p1.h_2;
import p1.j1_2;
import p1.l_2;
import p1.n0_2;
import p1.n1_2;

import q1.AnalyticsListener;
import q1.k_2;

/** Flutter platform view that plays a URL with ExoPlayer and reports state,
 *  tracks, cues and stats over a method channel. */
public final class VideoPlayer implements PlatformView, MethodChannel.MethodCallHandler, PlayerListener, AnalyticsListener {

    /**
     * The one player owned by this view; dispose releases it, and the disposed flag keeps later
     * calls and events away from it.
     */
    public final ExoPlayerImpl player;
    /**
     * The name carries the view id, so each platform view gets its own channel; viewId 3 gives
     * "player.example/media3/3".
     */
    public final MethodChannel channel;
    /**
     * Either the TextureView or the SurfaceView built in the constructor, fixed for the life of
     * the view.
     */
    public final View view;
    /**
     * Null in texture mode; kept only so dispose can release the SurfaceView's surface.
     */
    public final SurfaceView surfaceView;
    /**
     * Set once by dispose and never cleared; tvidsdk_sendEvent and onMethodCall both test it
     * first.
     */
    public boolean disposed;
    /**
     * Per-item counters, all zeroed by "open" and read by buildStats.
     */
    public int droppedFrames;
    public int underrunCount;
    /**
     * Sum of every bufferSize value passed to onAudioUnderrun.
     */
    public long underrunMs;
    /**
     * Holds the sum of raw offsetUs values, so it is in microseconds despite its name; buildStats
     * divides by offsetFrames and then by 1000.
     */
    public long avOffsetSumMs;
    public int offsetFrames;
    /**
     * Set only by "open" from its "captions" argument; setCaptions does not change it.
     */
    public boolean captionsEnabled;
    /**
     * Last cue text sent to Dart. It starts empty, so an empty cue group before any text sends
     * nothing.
     */
    public String lastCues = "";

    public boolean decodeDowngraded;      // decode guard already fired for the current item (reset by open)
    public boolean captionsDropped;       // captions were disabled after a playback error (reset by open)
    public final boolean decodeGuard;     // check selected video tracks against the decode limits
    public final int maxDecodePixels;     // 0 = off: width*height at or above this stops playback

    /**
     * Decoder and format details filled by the analytics callbacks, cleared by "open"; buildStats
     * reports empty or non-positive values as null.
     */
    public String decoderName = "", videoCodec = "";
    public int videoWidth, videoHeight;
    public float frameRate;
    public int skippedFrames;

    /**
     * Fire-and-forget: the null result callback means replies from Dart are ignored, and nothing
     * is sent once disposed is set.
     */
    public final void tvidsdk_sendEvent(String kind, Map payload) {
        if (disposed) return;
        channel.invokeMethod(kind, payload, null);
    }

    /**
     * Steps run in order: data source settings, buffer sizes, player build, decode caps,
     * listeners, video surface, and the channel handler last, so calls only arrive once player and
     * view are assigned.
     */
    public VideoPlayer(Context context, int viewId, BinaryMessenger messenger, Map<String, Object> params) {
        this.channel = new MethodChannel(messenger, "player.example/media3/".concat(String.valueOf(viewId)));

        e_2 httpFactory = new e_2(1);
        Object ua = params == null ? null : params.get("ua");
        // A missing or non-String "ua" falls back to "Mozilla/5.0".
        httpFactory.S = (ua instanceof String) ? (String) ua : "Mozilla/5.0";
        httpFactory.Q = true;
        httpFactory.O = 12_000;
        httpFactory.P = 15_000;
        dc.d_2 dsFactory = new dc.d_2(7);
        // Memory tier chosen by the caller: 1 and 2 shrink the buffers.
        Object tierV = params == null ? null : params.get("memTier");
        // Only an Integer is accepted; a missing value or any other type makes the tier 0.
        Integer tierP = (tierV instanceof Integer) ? (Integer) tierV : null;
        int tier = tierP != null ? tierP : 0;
        // Tier 1 gives 15,000, tier 2 gives 10,000, and every other value, such as 0 or 3, gives
        // 30,000.
        int minBuf = tier == 1 ? 15_000 : tier == 2 ? 10_000 : 30_000;
        // Back-buffer retention is only honoured on the default tier.
        Object bbV = params == null || tier != 0 ? null : params.get("backBufferMs");
        Integer bbP = (bbV instanceof Integer) ? (Integer) bbV : null;
        // A non-Integer value is ignored and the back buffer stays 0.
        int backBufferMs = bbP != null ? bbP : 0;
        // Tier 1 gives 32 MiB (33,554,432 bytes), tier 2 gives 16 MiB. Otherwise a positive back
        // buffer raises the target from 64 MiB to 96 MiB; with tier 0 and backBufferMs 20,000 the
        // result is 100,663,296 bytes.
        int targetBytes = tier == 1 ? 32 * 1024 * 1024 : tier == 2 ? 16 * 1024 * 1024 : backBufferMs > 0 ? 96 * 1024 * 1024 : 64 * 1024 * 1024;
        HashMap targetBytesByPlayer = new HashMap<>();
        targetBytesByPlayer.put(k_2.c.a, 144_179_200);
        h_2.a(2_500, 0, "bufferForPlaybackMs", "0");
        h_2.a(5_000, 0, "bufferForPlaybackAfterRebufferMs", "0");
        h_2.a(minBuf, 2_500, "minBufferMs", "bufferForPlaybackMs");
        h_2.a(minBuf, 5_000, "minBufferMs", "bufferForPlaybackAfterRebufferMs");
        h_2.a(minBuf, minBuf, "maxBufferMs", "minBufferMs");
        h_2.a(backBufferMs, 0, "backBufferDurationMs", "0");
        // minBuf fills all four slots after the first argument, and backBufferMs is passed with a
        // flag that is true only when it is positive.
        h_2 loadControl = new h_2(
            new j2.d_2(),
            minBuf,
            minBuf,
            minBuf,
            minBuf,
            2_500,
            2_500,
            5_000,
            5_000,
            targetBytes,
            false,
            backBufferMs, backBufferMs > 0,
            targetBytesByPlayer
        );
        r_2 trackSelector = new r_2(context);
        l_2 builder = new l_2(context);
        builder.b(new f2.r_2(httpFactory, dsFactory));
        // Throws IllegalStateException when builder.w is set, before f_2 is assigned.
        Preconditions.checkState(!builder.w);
        builder.f_2 = new p_2(1, loadControl);
        builder.c(trackSelector);
        // The player exists only from here on; every later step in the constructor uses it.
        ExoPlayerImpl exo = builder.a();
        player = exo;
        exo.G(n1_2.d);

        Object mdhObj = params == null ? null : params.get("maxDecodeHeight");
        // Like the other numeric params, a non-Integer value reads as 0, which leaves that limit
        // off.
        int maxDecodeHeight = (mdhObj instanceof Integer) ? (Integer) mdhObj : 0;
        Object gObj = params == null ? null : params.get("decodeGuard");
        // True only for a Boolean true; anything else leaves the decode guard off.
        decodeGuard = (gObj instanceof Boolean) && (Boolean) gObj;
        Object mdpObj = params == null ? null : params.get("maxDecodePixels");
        maxDecodePixels = (mdpObj instanceof Integer) ? (Integer) mdpObj : 0;
        // Cap the video height the track selector may pick.
        if (maxDecodeHeight > 0) {
            i2.j_2 capped = new i2.j_2(trackSelector.d());
            capped.a = Integer.MAX_VALUE;
            capped.b = maxDecodeHeight;
            capped.x = true;
            trackSelector.i(new i2.k_2(capped));
        }
        player.setAudioAttributes(f.c, true);
        // This object is passed both to player.n.a and to analytics.T.a, matching the two listener
        // interfaces it implements; the callbacks below depend on these registrations.
        player.n.a(this);
        q1.f analytics = player.t;
        analytics.T.a(this);
        Object surfaceType = params == null ? null : params.get("surface");
        // Only the exact string "texture" picks a TextureView; a missing, non-String or other
        // value uses a SurfaceView.
        if (Intrinsics.areEqual(surfaceType instanceof String ? (String) surfaceType : null, "texture")) {
            TextureView tv = new TextureView(context);
            player.verifyApplicationThread();
            player.removeSurfaceCallbacks();
            player.X = tv;
            if (tv.getSurfaceTextureListener() != null) {
                l1.a_2.s("ExoPlayerImpl", "Replacing existing SurfaceTextureListener.");
            }
            // The player's own listener replaces any existing one; a log line records that a
            // listener was already there.
            tv.setSurfaceTextureListener(player.x);

            SurfaceTexture st = tv.isAvailable() ? tv.getSurfaceTexture() : null;
            // A TextureView has no SurfaceTexture until it is attached to a window, so usually the
            // player starts with no output and a 0x0 size here.
            if (st == null) {
                player.setVideoOutput(null);
                player.setSurfaceSize(0, 0);
            } else {
                // When the texture already exists, a Surface is wrapped around it, set as output
                // and kept in player.U with the view's current size.
                Surface surface = new Surface(st);
                player.setVideoOutput(surface);
                player.U = surface;
                player.setSurfaceSize(tv.getWidth(), tv.getHeight());
            }
            view = tv;
            surfaceView = null;
        } else {
            SurfaceView sv = new SurfaceView(context);
            // On API 28 the SurfaceView is not handed to player.setVideoSurfaceView here; only a holder
            // callback is registered.
            if (Build.VERSION.SDK_INT == 28) {
                sv.getHolder().addCallback(new PlayerSurfaceCallback(2, this));
            } else {
                // API 25 and below also get media-overlay Z ordering on the SurfaceView.
                if (Build.VERSION.SDK_INT <= 25) {
                    sv.setZOrderMediaOverlay(true);
                }
                player.setVideoSurfaceView(sv);
            }
            view = sv;
            surfaceView = sv;
        }
        // Incoming calls are accepted from this point on.
        channel.setMethodCallHandler(this);
    }

    @Override
    public final View getView() {
        return view;
    }

    @Override
    public final void onPlaybackStateChanged(int state) {
        tvidsdk_sendEvent("state", MapsKt.mapOf(
            new kotlin.Pair<>("buffering", state == 2),
            new kotlin.Pair<>("ready", state == 3),
            new kotlin.Pair<>("ended", state == 4),
            new kotlin.Pair<>("playing", player.isPlaying()),
            new kotlin.Pair<>("duration", player.getDuration() == -9223372036854775807L ? 0L : player.getDuration())
        ));
    }

    @Override
    public final void onVideoSizeChanged(VideoSize vs) {
        // Width and height are forwarded exactly as reported, including zeros.
        tvidsdk_sendEvent("size", MapsKt.mapOf(
            new kotlin.Pair<>("width", vs.width),
            new kotlin.Pair<>("height", vs.height)
        ));
    }

    @Override
    public final void onVideoFrameProcessingOffset(int frameCount, long offsetUs, q1.EventTime eventTime) {
        // Accumulated video frame processing offset, averaged in buildStats().
        avOffsetSumMs += offsetUs;
        offsetFrames  += frameCount;
    }

    @Override
    public final void onDroppedVideoFrames(q1.EventTime eventTime, int droppedFrameCount) {
        // Summed across callbacks until the next "open".
        droppedFrames += droppedFrameCount;
    }

    @Override
    public final void onVideoInputFormatChanged(q1.EventTime eventTime, i1.Format format) {
        // Format of the video track being rendered.
        String mime = format.k != null ? format.k : format.n_3;
        videoCodec = mime != null ? mime : "";
        videoWidth = format.u > 0 ? format.u : 0;
        videoHeight = format.v > 0 ? format.v : 0;
        frameRate = format.y > 0 ? format.y : 0f;
        Log.i("PlayerApp", "video format=" + videoCodec + " " + videoWidth + "x" + videoHeight + " fps=" + frameRate);
    }

    @Override
    public final void onAudioUnderrun(q1.EventTime eventTime, long bufferSize) {
        // The event carries the running count but only this call's bufferSize as gapMs.
        underrunCount++;
        underrunMs += bufferSize;
        tvidsdk_sendEvent("audioUnderrun", MapsKt.mapOf(
            new kotlin.Pair<>("count", underrunCount),
            new kotlin.Pair<>("gapMs", bufferSize)
        ));
    }

    @Override
    public final void onVideoDecoderInitialized(q1.EventTime eventTime, String decoderName_) {
        // Overwritten on every decoder init, so buildStats shows the most recent one.
        decoderName = decoderName_;
        Log.i("PlayerApp", "video decoder=" + decoderName_);
    }

    @Override
    public final void onIsPlayingChanged(boolean isPlaying) {
        tvidsdk_sendEvent("playing", Collections.singletonMap("playing", isPlaying));
    }

    @Override
    public final void onPlayerError(PlaybackException err) {
        // First error while text tracks are still enabled: disable them and
        // restart from the same position instead of reporting the error.
        if (!captionsDropped && !disposed && !player.p().w.contains(3)) {
            captionsDropped = true;
            long at = player.getCurrentPosition();
            i2.j_2 noText = new i2.j_2(player.p());
            noText.d(3, true);
            noText.a(3);
            player.H(new i2.k_2(noText));
            player.prepare();
            // A position of 0 skips the seek and the item restarts from its default position.
            if (at > 0) player.seekTo(at);
            player.setPlayWhenReady(true);
            tvidsdk_sendEvent("captionsDropped", MapsKt.emptyMap());
            return;
        }
        // Known codes map to their names, so 2004 gives "ERROR_CODE_IO_BAD_HTTP_STATUS". Unknown
        // codes of 1,000,000 or more give "custom error code" and other unknown codes, such as
        // 999, give "invalid error code".
        String code = switch (err.O) {
            case -110 -> "ERROR_CODE_CONTENT_ALREADY_PLAYING";
            case -109 -> "ERROR_CODE_END_OF_PLAYLIST";
            case -108 -> "ERROR_CODE_SETUP_REQUIRED";
            case -107 -> "ERROR_CODE_SKIP_LIMIT_REACHED";
            case -106 -> "ERROR_CODE_NOT_AVAILABLE_IN_REGION";
            case -105 -> "ERROR_CODE_PARENTAL_CONTROL_RESTRICTED";
            case -104 -> "ERROR_CODE_CONCURRENT_STREAM_LIMIT";
            case -103 -> "ERROR_CODE_PREMIUM_ACCOUNT_REQUIRED";
            case -102 -> "ERROR_CODE_AUTHENTICATION_EXPIRED";
            case -100 -> "ERROR_CODE_DISCONNECTED";
            case -6 -> "ERROR_CODE_NOT_SUPPORTED";
            case -4 -> "ERROR_CODE_PERMISSION_DENIED";
            case -3 -> "ERROR_CODE_BAD_VALUE";
            case -2 -> "ERROR_CODE_INVALID_STATE";
            case 1000 -> "ERROR_CODE_UNSPECIFIED";
            case 1001 -> "ERROR_CODE_REMOTE_ERROR";
            case 1002 -> "ERROR_CODE_BEHIND_LIVE_WINDOW";
            case 1003 -> "ERROR_CODE_TIMEOUT";
            case 1004 -> "ERROR_CODE_FAILED_RUNTIME_CHECK";
            case 2000 -> "ERROR_CODE_IO_UNSPECIFIED";
            case 2001 -> "ERROR_CODE_IO_NETWORK_CONNECTION_FAILED";
            case 2002 -> "ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT";
            case 2003 -> "ERROR_CODE_IO_INVALID_HTTP_CONTENT_TYPE";
            case 2004 -> "ERROR_CODE_IO_BAD_HTTP_STATUS";
            case 2005 -> "ERROR_CODE_IO_FILE_NOT_FOUND";
            case 2006 -> "ERROR_CODE_IO_NO_PERMISSION";
            case 2007 -> "ERROR_CODE_IO_CLEARTEXT_NOT_PERMITTED";
            case 2008 -> "ERROR_CODE_IO_READ_POSITION_OUT_OF_RANGE";
            case 3001 -> "ERROR_CODE_PARSING_CONTAINER_MALFORMED";
            case 3002 -> "ERROR_CODE_PARSING_MANIFEST_MALFORMED";
            case 3003 -> "ERROR_CODE_PARSING_CONTAINER_UNSUPPORTED";
            case 3004 -> "ERROR_CODE_PARSING_MANIFEST_UNSUPPORTED";
            case 4001 -> "ERROR_CODE_DECODER_INIT_FAILED";
            case 4002 -> "ERROR_CODE_DECODER_QUERY_FAILED";
            case 4003 -> "ERROR_CODE_DECODING_FAILED";
            case 4004 -> "ERROR_CODE_DECODING_FORMAT_EXCEEDS_CAPABILITIES";
            case 4005 -> "ERROR_CODE_DECODING_FORMAT_UNSUPPORTED";
            case 4006 -> "ERROR_CODE_DECODING_RESOURCES_RECLAIMED";
            case 5001 -> "ERROR_CODE_AUDIO_TRACK_INIT_FAILED";
            case 5002 -> "ERROR_CODE_AUDIO_TRACK_WRITE_FAILED";
            case 5003 -> "ERROR_CODE_AUDIO_TRACK_OFFLOAD_WRITE_FAILED";
            case 5004 -> "ERROR_CODE_AUDIO_TRACK_OFFLOAD_INIT_FAILED";
            case 6000 -> "ERROR_CODE_DRM_UNSPECIFIED";
            case 6001 -> "ERROR_CODE_DRM_SCHEME_UNSUPPORTED";
            case 6002 -> "ERROR_CODE_DRM_PROVISIONING_FAILED";
            case 6003 -> "ERROR_CODE_DRM_CONTENT_ERROR";
            case 6004 -> "ERROR_CODE_DRM_LICENSE_ACQUISITION_FAILED";
            case 6005 -> "ERROR_CODE_DRM_DISALLOWED_OPERATION";
            case 6006 -> "ERROR_CODE_DRM_SYSTEM_ERROR";
            case 6007 -> "ERROR_CODE_DRM_DEVICE_REVOKED";
            case 6008 -> "ERROR_CODE_DRM_LICENSE_EXPIRED";
            case 7000 -> "ERROR_CODE_VIDEO_FRAME_PROCESSOR_INIT_FAILED";
            case 7001 -> "ERROR_CODE_VIDEO_FRAME_PROCESSING_FAILED";
            default -> err.O >= 1000000 ? "custom error code" : "invalid error code";
        };
        String detail = err.getMessage();
        // A null message still sends the code with an empty detail, for example
        // "ERROR_CODE_TIMEOUT: ".
        tvidsdk_sendEvent("error", Collections.singletonMap("message", code + ": " + (detail != null ? detail : "")));
    }

    @Override
    public final void onTracksChanged(Tracks tracks) {
        ImmutableList groups = tracks.a;
        guard: {
            if (decodeGuard && !decodeDowngraded) {
                int videoTracks = 0;
                boolean hasSelected = false;
                int selectedWidth = 0;
                int selectedHeight = 0;
                int tallestHeight = 0;
                int tallestWidth = 0;
                // Starts at 4 so that with no selected track the value reads as supported; 4 is
                // the only value that lets the guard pass silently.
                int selectedSupport = 4;
                UnmodifiableListIterator it = groups.listIterator(0);
                while (it.hasNext()) {
                    z0 group = (z0) it.next();
                    // Only groups of type 2 are checked; if several tracks are selected, the last
                    // one seen sets the support value and size.
                    if (group.b.c == 2) {
                        int n = group.a;
                        for (int t = 0; t < n; t++) {
                            videoTracks++;
                            i1.Format format = group.b.d[t];
                            int w = format.u;
                            int h = format.v;
                            // Strictly greater, so among tracks of equal height the first one seen
                            // is kept as the tallest.
                            if (h > tallestHeight) {
                                tallestWidth = w;
                                tallestHeight = h;
                            }
                            if (group.e[t]) {
                                selectedSupport = group.d[t];
                                selectedWidth = w;
                                selectedHeight = h;
                                hasSelected = true;
                            }
                        }
                    }
                }
                // With no video tracks nothing is set, so a later tracks change checks again.
                if (videoTracks != 0) {
                    boolean overBudget = maxDecodePixels > 0 && selectedWidth > 0 && selectedHeight > 0
                        && (long) selectedWidth * selectedHeight >= maxDecodePixels;
                    String verdict;
                    // No selected track gives "ceiling", over budget gives "fatal", support 3
                    // gives "exceeds" and any other non-4 value gives "unsupported". Only
                    // "ceiling" and "fatal" stop playback; the other two are only reported.
                    if (!hasSelected) {
                        verdict = "ceiling";
                    } else if (overBudget) {
                        verdict = "fatal";
                    } else {
                        if (selectedSupport == 4) {
                            break guard;
                        }
                        verdict = selectedSupport == 3 ? "exceeds" : "unsupported";
                    }
                    // Set before stopping, so the guard and its event fire once per item until
                    // "open" clears it.
                    decodeDowngraded = true;
                    if (verdict.equals("ceiling") || verdict.equals("fatal")) {
                        // Stop playback and clear the playlist so the stream is not decoded.
                        player.setPlayWhenReady(false);
                        player.verifyApplicationThread();
                        player.M(null);
                        new CueGroup(ImmutableList.of());
                        ArrayList holders = player.q;
                        player.verifyApplicationThread();
                        int size = holders.size();
                        // The min with Integer.MAX_VALUE leaves count equal to size, so every
                        // holder is removed.
                        int count = Math.min(Integer.MAX_VALUE, size);
                        if (size > 0 && count != 0) {
                            f1_2 oldInfo = player.j0;
                            int oldIndex = player.k(oldInfo);
                            long oldPosition = player.c(oldInfo);
                            t0_2 oldTimeline = oldInfo.a;
                            player.J++;
                            // Removing from the back keeps the remaining indices from shifting
                            // under the loop.
                            for (int r = count - 1; r >= 0; r--) {
                                holders.remove(r);
                            }
                            h1_2 shuffle = player.O;
                            int[] shuffled = shuffle.b;
                            int[] remaining = new int[shuffled.length - count];
                            int removed = 0;
                            // Drops shuffled entries below count and shifts the rest down by
                            // count. With count 2 and shuffled {2,0,1,3}, entries 0 and 1 are
                            // dropped and 2 and 3 become {0,1}.
                            for (int k = 0; k < shuffled.length; k++) {
                                int index = shuffled[k];
                                if (index >= 0 && index < count) {
                                    removed++;
                                } else {
                                    int target = k - removed;
                                    if (index >= 0) {
                                        index -= count;
                                    }
                                    remaining[target] = index;
                                }
                            }
                            // The new shuffle object gets a fresh Random seeded from the old one's
                            // next value.
                            long seed = shuffle.a.nextLong();
                            player.O = new h1_2(remaining, new Random(seed));
                            j1_2 newTimeline = new j1_2(player.q, player.O);
                            Pair pair;
                            // When both timelines have entries, the old position is kept if its
                            // uid still exists in the new timeline; otherwise the index from
                            // n0_2.T is used, and -1 there gives index -1 with the sentinel
                            // position.
                            if (!oldTimeline.p() && !newTimeline.p()) {
                                pair = oldTimeline.i(player.b, player.p, oldIndex, h0_2.O(oldPosition));
                                Object first = pair.first;
                                if (newTimeline.b(first) == -1) {
                                    int newIndex = n0_2.T(player.b, player.p, player.I, false, first, oldTimeline, newTimeline);
                                    if (newIndex != -1) {
                                        s0_2 playbackWindow = player.b;
                                        newTimeline.m(newIndex, playbackWindow, 0L);
                                        pair = player.u(newTimeline, newIndex, h0_2.b0(playbackWindow.l));
                                    } else {
                                        pair = player.u(newTimeline, -1, -9223372036854775807L);
                                    }
                                }
                            } else {
                                // If the old timeline had entries and the new one has none, index
                                // -1 and the sentinel position are used; otherwise the old index
                                // and position are passed on.
                                boolean cleared = !oldTimeline.p() && newTimeline.p();
                                pair = player.u(newTimeline, cleared ? -1 : oldIndex, cleared ? -9223372036854775807L : oldPosition);
                            }
                            f1_2 newInfo = player.t(oldInfo, newTimeline, pair);
                            int state = newInfo.e;
                            // Unless the new state is 1 or 4, when the old index was among the
                            // removed holders and its period uid is not found in the new timeline,
                            // the state is forced to 4.
                            if (state != 1 && state != 4 && oldIndex >= 0 && oldIndex < count) {
                                Object periodUid = oldInfo.b.a;
                                if (n0_2.T(player.b, player.p, player.I, false, periodUid, oldTimeline, newTimeline) == -1) {
                                    newInfo = ExoPlayerImpl.s(newInfo, 4);
                                }
                            }
                            n0_2 internal = player.m;
                            h1_2 newShuffle = player.O;
                            e0_2 handler = internal.V;
                            l1.d0_2 message = e0_2.b();
                            // Handler.obtainMessage carries code 20, arg1 0, arg2 count and the
                            // new shuffle object to the handler in internal.V.
                            message.a = handler.a.obtainMessage(20, 0, count, newShuffle);
                            message.b();
                            // The third argument is true when the period uid differs from the one
                            // held in player.j0.
                            player.P(newInfo, 0, !newInfo.b.a.equals(player.j0.b.a), 4, player.i(newInfo), -1);
                        }
                    }
                    // Selected dimensions are preferred; a "ceiling" verdict, where nothing was
                    // selected, reports the tallest track, for example 3840x2160.
                    Integer width = selectedWidth > 0 ? selectedWidth : tallestWidth;
                    int height = selectedHeight <= 0 ? tallestHeight : selectedHeight;
                    tvidsdk_sendEvent("tooHeavy", MapsKt.mapOf(
                        new kotlin.Pair<>("verdict", verdict),
                        new kotlin.Pair<>("width", width),
                        new kotlin.Pair<>("height", height)
                    ));
                }
            }
        }
        // Text tracks, reported as "groupId:index".
        ArrayList list = new ArrayList<>();
        UnmodifiableListIterator it = groups.listIterator(0);
        while (it.hasNext()) {
            z0 group = (z0) it.next();
            if (group.b.c == 3) {
                int n = group.a;
                for (int i = 0; i < n; i++) {
                    i1.Format format = group.b.d[i];
                    // The id is the group id, a colon and the track index, so track 0 of group "1"
                    // gives "1:0"; selectCaption matches this same string. Null language or label
                    // become "".
                    String id = group.b.b + ":" + i;
                    String language = format.d != null ? format.d : "";
                    String label = format.b != null ? format.b : "";
                    list.add(MapsKt.mapOf(
                        new kotlin.Pair<>("id", id),
                        new kotlin.Pair<>("language", language),
                        new kotlin.Pair<>("label", label),
                        new kotlin.Pair<>("selected", group.e[i])
                    ));
                }
            }
        }
        // Sent even when the list is empty, so Dart learns that no text tracks remain.
        tvidsdk_sendEvent("tracks", Collections.singletonMap("tracks", list));
    }

    @Override
    public final void onVideoDisabled(q1.EventTime eventTime, p1.DecoderCounters decoderCounters) {
        // Adds the counter's f field each time video is disabled.
        skippedFrames += decoderCounters.f;
    }

    @Override
    public final void onCues(CueGroup cues) {
        // Current cue text, trimmed and joined by newlines; sent only when it changes.
        var texts = new ArrayList<String>();
        var cueList = cues.a;
        int cueCount = cueList.size();
        for (int ci = 0; ci < cueCount; ci++) {
            var t = ((k1.b_2) cueList.get(ci)).a;
            // Null text is skipped here and blank text is removed by the next loop; cues " Hi ",
            // "" and null give "Hi". The -1 limit passed to joinToString means no truncation.
            var line = t != null ? StringsKt.trim(t.toString()).toString() : null;
            if (line != null) texts.add(line);
        }
        var kept = new ArrayList<String>();
        int textCount = texts.size();
        for (int ti = 0; ti < textCount; ti++) {
            String item = texts.get(ti);
            if (item.length() > 0) kept.add(item);
        }
        var text = CollectionsKt.joinToString(kept, "\n", "", "", -1, "...", null);
        // An empty group after text sends "" once, which clears the caption in Dart; repeats are
        // not sent.
        if (text.equals(lastCues)) return;
        lastCues = text;
        tvidsdk_sendEvent("cues", Collections.singletonMap("text", text));
    }

    @Override
    public final void onMethodCall(MethodCall call, MethodChannel.Result result) {
        if (disposed) {
            result.success(null);
            return;
        }
        try {
            if (call.method == null) {
                result.notImplemented();
                return;
            }
            switch (call.method) {
                case "open": {
                    String url = (String) call.argument("url");
                    // Read as Number so both Integer and Long values from Dart are accepted; a
                    // missing value means 0.
                    Number startV = (Number) call.argument("startMs");
                    long startMs = startV != null ? startV.longValue() : 0L;
                    // Cleared so the first cue of the new item is sent even if its text matches
                    // the previous item's last cue.
                    lastCues = "";

                    // Per-item reset of the caption and decode guards.
                    captionsDropped = false;
                    decodeDowngraded = false;

                    // Only Boolean.TRUE turns captions on; null or any other value leaves them
                    // off.
                    captionsEnabled = Intrinsics.areEqual(call.argument("captions"), Boolean.TRUE);
                    droppedFrames = 0; underrunCount = 0; underrunMs = 0; avOffsetSumMs = 0; offsetFrames = 0;

                    decoderName = ""; videoCodec = "";

                    videoWidth = 0; videoHeight = 0; frameRate = 0; skippedFrames = 0;
                    i1.s lmp = new i1.s();
                    List subtitleConfigs = Collections.EMPTY_LIST;
                    i1.v_2 live = new i1.v_2();
                    Uri uri = Uri.parse(url == null ? "" : url);
                    x_2 localConfig = uri != null
                        ? new x_2(uri, null, null, subtitleConfigs, ImmutableList.of(), -9223372036854775807L)
                        : null;
                    // Replaces whatever item was loaded before; a null url is parsed as "".
                    player.setMediaItem(new MediaItem("", new u_2(lmp), localConfig, new w_2(live), i1.MediaMetadata.EMPTY, y_2.a));
                    i2.j_2 sel = new i2.j_2(player.p());
                    String lang = (String) call.argument("lang");
                    // The "lang" argument, or "en" when absent, is passed as a one-element array.
                    sel.c(new String[]{lang == null ? "en" : lang});
                    sel.u = true;
                    // Text type 3 is disabled when captions are off; these parameters are applied
                    // before prepare, so the first track selection already uses them.
                    sel.d(3, !captionsEnabled);
                    player.H(new i2.k_2(sel));
                    // Seeking before prepare sets the start point; 0 or negative starts from the
                    // default position.
                    if (startMs > 0) player.seekTo(startMs);
                    player.prepare();
                    player.setPlayWhenReady(true);
                    result.success(null);
                    break;
                }
                case "play": player.setPlayWhenReady(true); result.success(null); break;
                case "pause": player.setPlayWhenReady(false); result.success(null); break;
                case "seek": {
                    Number msV = (Number) call.argument("ms");
                    // A missing "ms" seeks to 0.
                    player.seekTo(msV != null ? msV.longValue() : 0L);
                    result.success(null);
                    break;
                }
                case "setVolume": {
                    Number v = (Number) call.argument("volume");
                    // A missing "volume" restores full volume, 1.0.
                    player.setVolume(v != null ? v.floatValue() : 1.0f);
                    result.success(null);
                    break;
                }
                case "position":
                    result.success(MapsKt.mapOf(
                        new kotlin.Pair<>("position", player.getCurrentPosition()),
                        // An unknown duration is reported as 0.
                        new kotlin.Pair<>("duration", player.getDuration() != -9223372036854775807L ? player.getDuration() : 0L),
                        new kotlin.Pair<>("buffered", player.getBufferedPosition())
                    ));
                    break;
                case "stats": result.success(buildStats()); break;
                case "setCaptions": {
                    Boolean on = (Boolean) call.argument("on");
                    // A missing or null "on" turns captions off.
                    boolean wanted = on != null && on;
                    i2.j_2 captions = new i2.j_2(player.p());
                    captions.d(3, !wanted);
                    player.H(new i2.k_2(captions));
                    result.success(null);
                    break;
                }
                // Enables text type 3 and, for a non-null id, adds an override for each current
                // text track whose "groupId:index" matches. An unknown or null id leaves text
                // enabled with no override.
                case "selectCaption": {
                    String id = (String) call.argument("id");
                    i2.j_2 selCap = new i2.j_2(player.p());
                    selCap.a(3);
                    selCap.d(3, false);
                    if (id != null) {
                        player.verifyApplicationThread();
                        var grpIt = player.j0.i.d.a.listIterator(0);
                        while (grpIt.hasNext()) {
                            z0 g = (z0) grpIt.next();
                            if (g.b.c != 3) continue;
                            int n = g.a;
                            for (int i = 0; i < n; i++) {
                                u0_2 grp = g.b;
                                if ((grp.b + ":" + i).equals(id)) {
                                    i1.v0_2 override = new i1.v0_2(grp, i);
                                    // Keyed by override.a, so a later match for the same key
                                    // replaces an earlier one.
                                    selCap.v.put(override.a, override);
                                }
                            }
                        }
                    }
                    player.H(new i2.k_2(selCap));
                    result.success(null);
                    break;
                }
                // dispose sets disposed, so every later call takes the early return at the top.
                case "dispose": dispose(); result.success(null); break;
                default: result.notImplemented();
            }
        } catch (Exception e) {
            result.error("ERR", e.getMessage(), null);
        }
    }

    /**
     * Example: avOffsetSumMs 12,345 over 10 frames gives 1,234 by long division and then 1.234 ms;
     * with no frames avOffsetMs is null.
     */
    public final Map buildStats() {
        return MapsKt.mapOf(
            new kotlin.Pair<>("dropped", droppedFrames),
            new kotlin.Pair<>("underruns", underrunCount),
            new kotlin.Pair<>("underrunMs", underrunMs),
            // Average frame processing offset, converted to ms.
            new kotlin.Pair<>("avOffsetMs", offsetFrames > 0 ? avOffsetSumMs / offsetFrames / 1000.0 : null),
            new kotlin.Pair<>("offsetFrames", offsetFrames),
            // Decode details are null until a video format has been seen.
            new kotlin.Pair<>("skipped", skippedFrames),
            new kotlin.Pair<>("decoder", decoderName.isEmpty() ? null : decoderName),
            new kotlin.Pair<>("vcodec", videoCodec.isEmpty() ? null : videoCodec),
            new kotlin.Pair<>("vw", videoWidth > 0 ? videoWidth : null),
            new kotlin.Pair<>("vh", videoHeight > 0 ? videoHeight : null),
            new kotlin.Pair<>("fps", frameRate > 0 ? (double) frameRate : null)
        );
    }

    @Override
    public final void dispose() {
        if (disposed) return;
        disposed = true;
        channel.setMethodCallHandler(null);
        player.removeListener(this);
        player.setVolume(0.0f);
        player.verifyApplicationThread();
        player.M(null);
        new CueGroup(ImmutableList.of());
        player.release();
        if (surfaceView != null && surfaceView.getHolder() != null && surfaceView.getHolder().getSurface() != null) {
            surfaceView.getHolder().getSurface().release();
        }
    }
}
