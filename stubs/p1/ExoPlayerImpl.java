// Stand-in for the media engine's player: holds playback state and tells its listeners of changes; plays nothing.
package p1;

import android.graphics.SurfaceTexture;
import android.util.Pair;
import android.view.Surface;
import android.view.SurfaceView;
import android.view.TextureView;
import f2.h1_2;
import i1.MediaItem;
import i1.PlayerListener;
import i1.Tracks;
import i1.t0_2;
import i2.SelectorResult;
import java.util.ArrayList;
import java.util.Random;
import l1.h0_2;

public final class ExoPlayerImpl {
    public final i1.s0_2 b = new i1.s0_2();
    public final i1.Period p = new i1.Period();
    public final ArrayList<MediaHolder> q = new ArrayList<>();
    public final q1.f t = new q1.f();
    public final l1.ListenerSet<PlayerListener> n = new l1.ListenerSet<>();
    public final n0_2 m = new n0_2();
    public int I;            // repeat mode: off
    public int J;            // playlist changes not yet acknowledged by the internal loop
    public h1_2 O = new h1_2(new int[0], new Random());
    public f1_2 j0 = new f1_2(new j1_2(q, O), PeriodId.NONE, 1, new SelectorResult(Tracks.EMPTY), 0, 0);
    public Surface U;
    public TextureView X;
    public final f2.r_2 mediaSources;
    public final i2.r_2 trackSelector;
    public final h_2 loadControl;
    public boolean playWhenReady, released;
    public float volume = 1f;
    public Object videoOutput;
    public SurfaceView surfaceView;
    public int surfaceWidth, surfaceHeight;
    public i1.f audioAttributes;
    public n1_2 seekParameters;
    int maskingWindowIndex;
    long maskingPositionMs;
    final Thread thread = Thread.currentThread();

    public final TextureView.SurfaceTextureListener x = new TextureView.SurfaceTextureListener() {
        public void onSurfaceTextureAvailable(SurfaceTexture st, int width, int height) { U = new Surface(st); setVideoOutput(U); setSurfaceSize(width, height); }

        public void onSurfaceTextureSizeChanged(SurfaceTexture st, int width, int height) { setSurfaceSize(width, height); }

        public boolean onSurfaceTextureDestroyed(SurfaceTexture st) { setVideoOutput(null); setSurfaceSize(0, 0); U.release(); U = null; return true; }

        public void onSurfaceTextureUpdated(SurfaceTexture st) {}
    };

    ExoPlayerImpl(f2.r_2 mediaSources, i2.r_2 trackSelector, h_2 loadControl) {
        this.mediaSources = mediaSources; this.trackSelector = trackSelector; this.loadControl = loadControl;
    }

    public void seekTo(long ms) { verifyApplicationThread(); j0.positionUs = h0_2.O(ms); }

    public void setAudioAttributes(i1.f attributes, boolean handleAudioFocus) { audioAttributes = attributes; }

    // One entry replaces the playlist; it starts at 0 with no tracks known yet.
    public void setMediaItem(MediaItem item) {
        verifyApplicationThread();
        q.clear();
        q.add(new MediaHolder(item));
        O = new h1_2(new int[]{0}, new Random());
        P(new f1_2(new j1_2(q, O), new PeriodId(q.get(0).uid), j0.e == 1 ? 1 : 2, new SelectorResult(Tracks.EMPTY), 0, 0), 0, true, 0, 0, -1);
    }

    public void setPlayWhenReady(boolean play) {
        boolean was = isPlaying();
        playWhenReady = play;
        boolean now = isPlaying();
        if (was != now) n.send(l -> l.onIsPlayingChanged(now));
    }

    public void G(n1_2 parameters) { seekParameters = parameters; }

    public void H(i2.k_2 parameters) { trackSelector.i(parameters); }

    public void setVideoOutput(Object output) { videoOutput = output; }

    public void setVideoSurfaceView(SurfaceView view) {
        verifyApplicationThread();
        surfaceView = view;
        Surface s = view.getHolder().getSurface();
        setVideoOutput(s != null && s.isValid() ? s : null);
    }

    public void setVolume(float v) { volume = Math.max(0f, Math.min(1f, v)); }

    public void M(i1.PlaybackException error) { P(s(j0, 1), 0, false, 0, 0, -1); }

    // Takes the new info and tells the listeners what changed, in the engine's order: tracks, state, playing.
    // What changed is decided before any listener runs, since listeners may change the player again.
    public void P(f1_2 info, int timelineReason, boolean discontinuity, int discontinuityReason, long positionUs, int ignored) {
        f1_2 old = j0;
        boolean was = isPlaying();
        j0 = info;
        boolean now = isPlaying();
        if (old.i.d != info.i.d) n.send(l -> l.onTracksChanged(info.i.d));
        if (old.e != info.e) n.send(l -> l.onPlaybackStateChanged(info.e));
        if (was != now) n.send(l -> l.onIsPlayingChanged(now));
    }

    public void verifyApplicationThread() {
        if (Thread.currentThread() != thread) throw new IllegalStateException("Player is accessed on the wrong thread");
    }

    public long getBufferedPosition() { return h0_2.b0(j0.bufferedUs); }

    public long c(f1_2 info) { return h0_2.b0(info.positionUs); }

    public long getCurrentPosition() { return h0_2.b0(i(j0)); }

    public long i(f1_2 info) { return info.positionUs; }

    public int k(f1_2 info) { return info.a.p() ? maskingWindowIndex : info.a.b(info.b.a); }

    public long getDuration() { return j0.a.p() ? h0_2.UNSET : h0_2.b0(j0.a.m(k(j0), b, 0).durationUs); }

    public i2.k_2 p() { return trackSelector.d(); }

    public boolean isPlaying() { return playWhenReady && j0.e == 3; }

    public static f1_2 s(f1_2 info, int state) { return new f1_2(info.a, info.b, state, info.i, info.positionUs, info.bufferedUs); }

    // Info for a new timeline at the given (period uid, position µs); null means the timeline is empty.
    public f1_2 t(f1_2 old, t0_2 timeline, Pair at) {
        if (at == null) return new f1_2(timeline, PeriodId.NONE, old.e, new SelectorResult(Tracks.EMPTY), h0_2.O(maskingPositionMs), 0);
        boolean same = old.b.a.equals(at.first);
        // Another period has no tracks or buffer yet.
        return new f1_2(timeline, same ? old.b : new PeriodId(at.first), old.e, same ? old.i : new SelectorResult(Tracks.EMPTY), (Long) at.second, same ? old.bufferedUs : 0);
    }

    // An empty timeline keeps the asked-for place as a mask and gives null.
    public Pair u(t0_2 timeline, int window, long ms) {
        if (timeline.p()) {
            maskingWindowIndex = window;
            maskingPositionMs = ms == h0_2.UNSET ? 0 : ms;
            return null;
        }
        return timeline.i(b, p, window == -1 ? 0 : window, h0_2.O(ms));
    }

    public void setSurfaceSize(int width, int height) { surfaceWidth = width; surfaceHeight = height; }

    // Prepare: only an idle player starts buffering, or ends at once with nothing to play.
    public void prepare() {
        if (j0.e == 1) P(s(j0, j0.a.p() ? 4 : 2), 0, false, 0, 0, -1);
    }

    public void release() {
        released = true;
        n.clear();
        t.T.clear();
    }

    public void removeListener(PlayerListener listener) { n.remove(listener); }

    public void removeSurfaceCallbacks() {
        if (X != null) X.setSurfaceTextureListener(null);
        X = null;
    }
}
