/*
 * Exercises VideoPlayer, the view created for "player.example/media3" with id 7. Tests call its
 * method channel as Dart would and push engine state, tracks, listener events and errors straight
 * into the ExoPlayerImpl. The Dart handler records every call the view sends back as "method
 * arguments" in ev, so tests check both which events go out and their order. Covered are creation
 * parameters, open and transport calls, position and stats reports, captions, the naming of error
 * codes, the retry that drops captions, the decode guard and dispose.
 */
package media.player;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import com.eldevan.iptv.iptv_player.MainActivity;
import i1.*;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import p1.ExoPlayerImpl;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayerTest {
    /**
     * The view type joined with the id 7 passed to createView.
     */
    static final String CH = "player.example/media3/7";
    /**
     * The single state event expected right after open.
     */
    static final String BUFFERING = "state {buffering=true, ready=false, ended=false, playing=false, duration=0}";
    io.flutter.plugin.common.BinaryMessenger messenger;
    VideoPlayer vp;
    ExoPlayerImpl p;
    final List<String> ev = new ArrayList<>();

    /**
     * Builds a new activity and view each time, so a test may call it more than once; the Dart
     * handler is registered before the view is created.
     */
    void create(Object... params) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        messenger = activity.engine.executor.messenger;
        messenger.setDartHandler(CH, (call, result) -> ev.add(call.method + " " + call.arguments));
        vp = (VideoPlayer) activity.engine.createView("player.example/media3", 7, map(params));
        p = vp.player;
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new HashMap<>();
        // Takes arguments in key, value pairs; with no arguments it gives an empty map rather than
        // null.
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /**
     * Arguments always go out as a map, which is empty when none are given.
     */
    engine.CallResult call(String method, Object... args) { return messenger.callFromDart(CH, method, map(args)); }

    String get(String method) { return call(method).value.toString(); }

    // An engine update: a new state and, when groups are given, new tracks.
    void update(int state, z0... groups) {
        // Copies the current playback info p.j0 with the new state through ExoPlayerImpl.s, and P
        // then applies it as if the engine reported it.
        p1.f1_2 info = ExoPlayerImpl.s(p.j0, state);
        if (groups.length > 0) info.i = new i2.SelectorResult(new Tracks(com.google.common.collect.ImmutableList.copyOf(groups)));
        p.P(info, 0, false, 0, 0, -1);
    }

    static Format fmt(int w, int h) {
        Format f = new Format();
        // u and v carry width and height; the tooHeavy events report these values.
        f.u = w; f.v = h;
        return f;
    }

    /**
     * Sends a PlaybackException with the given code to every listener registered on p.n.
     */
    void error(int code, String message) { p.n.send(l -> l.onPlayerError(new PlaybackException(message, null, code))); }

    @Test
    public void createSetsUpTheEngine() {
        // With memTier 2 the minimum buffer is 10 000 ms and the back buffer is 0 despite the 9000
        // asked; "texture" makes p.X the view, with p.x as its listener.
        create("ua", "UA/1", "memTier", 2, "backBufferMs", 9000, "maxDecodeHeight", 720, "surface", "texture");
        assertEquals("UA/1", p.mediaSources.a.S);
        assertEquals(10_000, p.loadControl.minBufferMs);
        assertEquals(0, p.loadControl.backBufferMs);
        assertEquals(720, p.p().b);
        assertSame(p.X, vp.getView());
        assertSame(p.x, p.X.getSurfaceTextureListener());

        // Without memTier the minimum is 30 000 ms, the target is 96 << 20 bytes and the asked
        // back buffer is kept; a non-string surface value gives p.surfaceView.
        create("backBufferMs", 9000, "surface", 1);
        assertEquals(30_000, p.loadControl.minBufferMs);
        assertEquals(96 << 20, p.loadControl.targetBufferBytes);
        assertEquals(9000, p.loadControl.backBufferMs);
        assertSame(p.surfaceView, vp.getView());
        // A negative back buffer fails creation.
        assertThrows(IllegalArgumentException.class, () -> create("backBufferMs", -1));
    }

    @Test
    public void openLoadsTheUrlAndPlays() {
        create();
        // open resets the dropped-frame count, so these 5 frames are not counted.
        p.t.T.send(l -> l.onDroppedVideoFrames(null, 5));
        // lang "fr" becomes the preferred text language, and with captions not requested type 3
        // stays in w.
        call("open", "url", "http://h/a", "startMs", 5000, "lang", "fr");
        assertEquals("http://h/a", p.q.get(0).item.b.a.toString());
        assertEquals(List.of("fr"), p.p().textLanguages);
        assertTrue(p.p().w.contains(3));
        assertEquals(5000, p.getCurrentPosition());
        assertTrue(p.playWhenReady);
        assertEquals(0, vp.droppedFrames);
        assertEquals(List.of(BUFFERING), ev);

        // Reopening without startMs starts at 0, and without lang the language falls back to "en";
        // captions true takes type 3 out of w.
        call("open", "url", "http://h/b", "captions", true);
        assertEquals(List.of("en"), p.p().textLanguages);
        assertFalse(p.p().w.contains(3));
        assertEquals(0, p.getCurrentPosition());
        // A non-string url answers with error code ERR.
        assertEquals("ERR", call("open", "url", 5).code);
    }

    @Test
    public void transportCallsDriveThePlayer() {
        create();
        call("open", "url", "u");
        call("pause");
        assertFalse(p.playWhenReady);
        call("play");
        assertTrue(p.playWhenReady);
        call("seek", "ms", 4200);
        assertEquals(4200, p.getCurrentPosition());
        // seek without ms goes to 0, and setVolume without volume restores 1.
        call("seek");
        assertEquals(0, p.getCurrentPosition());
        call("setVolume", "volume", 0.25);
        assertEquals(0.25f, p.volume, 0);
        call("setVolume");
        assertEquals(1f, p.volume, 0);
    }

    @Test
    public void positionAndStatsReport() {
        create();
        // Before open all three read 0, and stats that need an event are null.
        assertEquals("{position=0, duration=0, buffered=0}", get("position"));
        assertTrue(get("stats").endsWith("avOffsetMs=null, offsetFrames=0, skipped=0, decoder=null, vcodec=null, vw=null, vh=null, fps=null}"));
        call("open", "url", "u", "startMs", 3000);
        // Microseconds become milliseconds: 60 000 000 gives 60000 and 8 000 000 gives 8000.
        p.q.get(0).durationUs = 60_000_000;
        p.j0.bufferedUs = 8_000_000;
        assertEquals("{position=3000, duration=60000, buffered=8000}", get("position"));
        Format video = fmt(1280, 720);
        video.n_3 = "video/avc";
        video.y = 25;
        p1.DecoderCounters counters = new p1.DecoderCounters();
        counters.f = 2;
        p.t.T.send(l -> {
            // Offsets of 25 000 and 15 000 µs over 10 frames each sum to 40 000 µs over 20 frames,
            // so avOffsetMs is 40000 / 20 / 1000 = 2.0; skipped comes from counters.f.
            l.onDroppedVideoFrames(null, 3); l.onAudioUnderrun(null, 40); l.onVideoFrameProcessingOffset(10, 25_000, null); l.onVideoFrameProcessingOffset(10, 15_000, null);
            l.onVideoDecoderInitialized(null, "c2.dec"); l.onVideoInputFormatChanged(null, video); l.onVideoDisabled(null, counters);
        });
        assertEquals("{dropped=3, underruns=1, underrunMs=40, avOffsetMs=2.0, offsetFrames=20, skipped=2, decoder=c2.dec, "
            + "vcodec=video/avc, vw=1280, vh=720, fps=25.0}", get("stats"));
        // Each underrun is also sent to Dart with the running count and the gap.
        assertTrue(ev.contains("audioUnderrun {count=1, gapMs=40}"));
    }

    @Test
    public void captionsAreSwitchedAndSelected() {
        create();
        call("open", "url", "u", "captions", true);
        // Turning captions off puts type 3 back in w.
        call("setCaptions", "on", false);
        assertTrue(p.p().w.contains(3));
        u0_2 subs = new u0_2("sub", 3, new Format(), new Format());
        // A caption group "sub" with two tracks, both at support level 4 and neither selected.
        update(3, new z0(subs, new int[]{4, 4}, new boolean[]{false, false}));
        // "sub:1" names group sub, track 1: type 3 leaves w and v maps the group to an entry whose
        // b is 1.
        call("selectCaption", "id", "sub:1");
        assertFalse(p.p().w.contains(3));
        assertEquals(1, p.p().v.get(subs).b);
        // Track 9 does not exist in the group, so v is cleared.
        call("selectCaption", "id", "sub:9");
        assertTrue(p.p().v.isEmpty());
    }

    @Test
    public void engineEventsReachDart() {
        create();
        call("open", "url", "u");
        ev.clear();
        // State 3 with playWhenReady set gives a ready, playing state and a separate playing
        // event.
        update(3);
        p.n.send(l -> l.onVideoSizeChanged(new VideoSize(640, 360)));
        // Cue texts are trimmed, including U+3000, and null or blank ones are dropped; the rest
        // are joined by a newline, and the identical second group sends nothing.
        List cues = List.of(new k1.b_2(" Hi\u3000"), new k1.b_2(null), new k1.b_2(" "), new k1.b_2("there"));
        p.n.send(l -> l.onCues(new k1.CueGroup(cues)));
        p.n.send(l -> l.onCues(new k1.CueGroup(cues)));
        Format en = new Format();
        en.d = "en";
        // A track's id is "group:index", its language comes from Format.d, and its label is empty
        // here.
        update(3, new z0(new u0_2("sub", 3, en), new int[]{4}, new boolean[]{true}));
        assertEquals(List.of("state {buffering=false, ready=true, ended=false, playing=true, duration=0}",
            "playing {playing=true}", "size {width=640, height=360}", "cues {text=Hi\nthere}",
            "tracks {tracks=[{id=sub:0, language=en, label=, selected=true}]}"), ev);
    }

    @Test
    public void errorsAreNamedByCode() {
        create();
        call("open", "url", "u");
        // A known code gives "NAME: message", a null message gives empty text, 1 000 000 is
        // reported as a custom code, and 999 999 as invalid.
        error(-110, "busy");
        error(1003, null);
        error(1_000_000, "x");
        error(999_999, "y");
        assertEquals(List.of("error {message=ERROR_CODE_CONTENT_ALREADY_PLAYING: busy}", "error {message=ERROR_CODE_TIMEOUT: }",
            "error {message=custom error code: x}", "error {message=invalid error code: y}"), ev.subList(1, 5));
    }

    @Test
    public void firstErrorWithCaptionsDropsThemAndRestarts() {
        create();
        call("open", "url", "u", "captions", true, "startMs", 7000);
        p.M(null);
        ev.clear();
        // The first error with captions on turns them off and reopens at 7000, sending
        // captionsDropped and BUFFERING but no error; the second error is reported.
        error(2001, "net");
        assertTrue(p.p().w.contains(3));
        assertEquals(7000, p.getCurrentPosition());
        error(2001, "net");
        assertEquals(List.of("captionsDropped {}", BUFFERING,
            "error {message=ERROR_CODE_IO_NETWORK_CONNECTION_FAILED: net}"), ev);
    }

    // Opens, plays, then reports these tracks and a selected caption; gives the tooHeavy event, if any.
    String guard(int type, int s0, int s1, boolean... selected) {
        call("open", "url", "u");
        update(3);
        ev.clear();
        update(3, new z0(new u0_2("v", type, fmt(1280, 720), fmt(1920, 1080)), new int[]{s0, s1}, selected),
            new z0(new u0_2("sub", 3, new Format()), new int[]{4}, new boolean[]{true}));
        return ev.stream().filter(e -> e.startsWith("tooHeavy")).map(e -> e.substring(18)).findFirst().orElse(null);
    }

    @Test
    public void decodeGuardVerdicts() {
        // The pixel limit is 1920 × 1080 = 2 073 600.
        create("decodeGuard", true, "maxDecodePixels", 1920 * 1080);
        // A selected 720p track at support 3 is "exceeds" and at support 2 "unsupported"; playback
        // carries on with the item kept.
        assertEquals("exceeds, width=1280, height=720}", guard(2, 3, 4, true, false));
        assertEquals("unsupported, width=1280, height=720}", guard(2, 2, 4, true, false));
        assertTrue(p.isPlaying() && p.q.size() == 1);
        // Support 4, or a group of type 1, gives no verdict.
        assertNull(guard(2, 4, 4, true, false));
        assertNull(guard(1, 0, 0, false, false));
        // A selected 1080p track is "fatal"; with nothing selected the 1080p track hits the
        // "ceiling", and the player is stopped and cleared.
        assertEquals("fatal, width=1920, height=1080}", guard(2, 4, 4, false, true));
        assertEquals("ceiling, width=1920, height=1080}", guard(2, 4, 4, false, false));
        // Events raised by the clear go out after the one that raised it, so the last tracks are the current ones.
        assertEquals(List.of("tooHeavy {verdict=ceiling, width=1920, height=1080}",
            "tracks {tracks=[{id=sub:0, language=, label=, selected=true}]}", "playing {playing=false}",
            "state {buffering=false, ready=false, ended=false, playing=false, duration=0}", "tracks {tracks=[]}"), ev);
        assertTrue(p.q.isEmpty());
        assertEquals(0, p.O.b.length);
        // Idling the main looper runs the posted removal, which sets removedTo to 1.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(1, p.m.removedTo);
        // Only open re-arms the guard.
        ev.clear();
        // With no new open, a video group gives only a tracks event and no verdict.
        update(1, new z0(new u0_2("v", 2, new Format()), new int[]{4}, new boolean[]{false}));
        assertEquals(List.of("tracks {tracks=[]}"), ev);
    }

    @Test
    public void disposeReleasesAndSilences() {
        create();
        call("open", "url", "u");
        assertEquals("notImplemented", call("bogus").kind);
        ev.clear();
        // dispose releases the player, mutes it to 0 and leaves j0.e at 1.
        call("dispose");
        assertTrue(p.released);
        assertEquals(0f, p.volume, 0);
        assertEquals(1, p.j0.e);
        var late = new engine.CallResult();
        // A call made straight on the view after dispose still answers success but does not pause,
        // a state callback sends nothing, and channel calls answer notImplemented.
        vp.onMethodCall(new io.flutter.plugin.common.MethodCall("pause", null), late);
        assertEquals("success", late.kind);
        assertTrue(p.playWhenReady);
        vp.onPlaybackStateChanged(3);
        assertEquals("notImplemented", call("play").kind);
        assertEquals(List.of(), ev);
    }
}
