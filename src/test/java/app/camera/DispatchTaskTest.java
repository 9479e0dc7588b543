/*
 * Runs DispatchTask operations one at a time against small objects and checks what each one
 * delivers. The ops covered send fonts and sink values, answer the barcode scanner's MethodChannel
 * results, apply playback info updates to a player, and forward media metrics events. Others relay
 * player callbacks, react to audio routing changes, load playlists and run worker tasks under a
 * lock. Values and errors from several tests land in the shared got list, so the assertions check
 * both content and order.
 */
package app.camera;

import static android.os.Looper.getMainLooper;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Typeface;
import android.media.AudioDeviceInfo;
import android.media.AudioRouting;
import android.media.metrics.*;
import android.net.Uri;
import android.os.Handler;
import app.db.util.ScanHandler;
import audio.*;
import io.flutter.plugin.common.MethodChannel;
import java.lang.reflect.Proxy;
import java.util.*;
import media.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.AudioDeviceInfoBuilder;
import playback.*;
import playlist.*;
import source.PeriodId;

@RunWith(RobolectricTestRunner.class)
public class DispatchTaskTest {
    /**
     * The value expected in the last fields of lastUpdate in the later update steps.
     */
    static final long UNSET = -9223372036854775807L;
    final List<Object> got = new ArrayList<>();
    /**
     * Collects successes and errors in one list, as values or "code: message" strings, so the
     * scanner test can check the whole order of replies.
     */
    final MethodChannel.Result reply = new MethodChannel.Result() {
        public void success(Object r) { got.add(r); }
        public void error(String code, String msg, Object d) { got.add(code + ": " + msg); }
        public void notImplemented() {}
    };

    static void run(int op, Object target, Object payload) {
        new DispatchTask(op, target, payload).run();
    }

    @Test public void fontAndSink() {
        // Op 3 passes the typeface to the font callback.
        run(3, (font.FontCallback) got::add, Typeface.DEFAULT);
        stream.SinkHolder holder = new stream.SinkHolder();
        // With no sink set, op 4 drops the value without failing, which is why "dropped" never
        // appears in got.
        run(4, holder, "dropped");
        holder.sink = got::add;
        run(4, holder, "sent");
        assertEquals(asList(Typeface.DEFAULT, "sent"), got);
    }

    @Test public void scannerReplies() {
        run(5, reply, new scan.StartResult(7L, 640, 480, 1, 2));
        for (Exception e : new Exception[] {new errors.AlreadyStartedException(), new errors.CameraSetupException(),
                new errors.NoCameraException(), new RuntimeException()}) {
            // Each known exception type maps to its own MobileScanner message. A plain
            // RuntimeException gets the unknown-error message.
            run(6, e, reply);
        }
        ScanHandler scanner = new ScanHandler();
        scanner.pendingResult = reply;
        // Op 7 answers the pending result with the barcode list and clears it.
        run(7, scanner, asList("code"));
        // Nothing is pending now, so this error reaches no one.
        run(8, scanner, "late");
        scanner.pendingResult = reply;
        run(8, scanner, "failed");
        // Op 8 has already answered and cleared the result, so this scan is dropped; pendingResult
        // stays null.
        run(7, scanner, asList("late"));
        assertNull(scanner.pendingResult);
        // The start result is sent as a map with the size as doubles, and exactly one barcode
        // reply and one failure reply follow.
        assertEquals("[{textureId=7, size={width=640.0, height=480.0}, currentTorchState=1, numberOfCameras=2}, "
                + "MobileScanner: Called start() while already started, "
                + "MobileScanner: Error occurred when setting up camera!, "
                + "MobileScanner: No camera found or failed to open camera!, MobileScanner: Unknown error occurred., "
                + "{name=barcode, data=[code]}, MobileScanner: failed]", got.toString());
    }

    @Test public void playbackInfoUpdate() {
        MediaTimeline child = new MediaTimeline();
        child.periods.put("b", new PeriodInfo());
        child.periods.get("b").windowOffset = 2000;
        PlayerImpl player = new PlayerImpl();
        // Two pending acknowledgements make the first update wait.
        player.pendingAcks = 2;
        player.sourceHolders.addAll(asList(new SourceHolder(), new SourceHolder()));
        PlaybackInfo info = new PlaybackInfo(new PlaylistTimeline(new MediaTimeline(), child), new PeriodId("b", -1), 5000, 5000);
        // The update is held while acknowledgements remain, so nothing is reported yet.
        run(9, player, new InfoUpdate(info, 1, true, 3));
        assertNull(player.lastUpdate);
        // This update is reported. The child timeline goes to source holder 1, and the values 1,
        // true and 3 from the held update appear instead of this call's false and 0. 7000 is the
        // 5000 position plus period b's window offset of 2000.
        run(9, player, new InfoUpdate(info, 1, false, 0));
        assertSame(child, player.sourceHolders.get(1).timeline);
        assertEquals(asList(info, 1, true, 3, 7000L, 0), player.lastUpdate);

        // With nothing pending, this update is reported at once; the position fields come out as
        // UNSET and -1.
        run(9, player, new InfoUpdate(info, 0, true, 4));
        assertEquals(asList(info, 1, false, 4, UNSET, -1), player.lastUpdate);

        PlaybackInfo empty = new PlaybackInfo(new PlaylistTimeline(), info.periodId, 0, 0);
        // An empty playlist timeline sets maskingIndex to -1.
        run(9, player, new InfoUpdate(empty, 0, false, 0));
        assertEquals(-1, player.maskingIndex);
        assertEquals(asList(empty, 1, false, 4, UNSET, -1), player.lastUpdate);

        player.sourceHolders.clear();
        // With no source holders left, the update fails the argument check.
        assertThrows(IllegalArgumentException.class, () -> run(9, player, new InfoUpdate(info, 0, false, 0)));
    }

    @Test public void metricsEvents() {
        metrics.MetricsReporter r = new metrics.MetricsReporter(RuntimeEnvironment.getApplication());
        List<Object> events = asList(new TrackChangeEvent.Builder(TrackChangeEvent.TRACK_TYPE_AUDIO).build(),
                new NetworkEvent.Builder().build(), new PlaybackErrorEvent.Builder().setException(new Exception()).build(),
                new PlaybackMetrics.Builder().build(), new PlaybackStateEvent.Builder().build());
        for (int i = 0; i < 5; i++) {
            // Ops 11 to 15 each take one event type, in list order, and the reporter keeps them in
            // that order.
            run(11 + i, r, events.get(i));
        }
        assertEquals(events, r.reported);
    }

    @Test public void playerCallbacks() {
        runtime.PlayerCallback callback = new runtime.PlayerCallback();
        callback.listener = new ComponentListener();
        PlayerImpl player = callback.listener.player = new PlayerImpl();
        metrics.EventCollector c = player.eventCollector;
        c.tracker.readingPeriod = new PeriodId("r", -1);
        // Op 16 makes the collector send one event built from the tracker's reading period.
        run(16, callback, new Signal());
        assertEquals(asList(asList(c.eventTime(c.tracker.readingPeriod), 1013, 13)), c.sent);
        PlayerEvent event = new PlayerEvent() {};
        player.listeners.listeners.add(got::add);
        // Op 17 forwards the event to every registered player listener.
        run(17, callback, event);
        assertEquals(asList(event), got);
    }

    @Test public void audioRoute() {
        AudioDeviceInfo hdmi = AudioDeviceInfoBuilder.newBuilder().setType(AudioDeviceInfo.TYPE_HDMI).build();
        CapabilitiesWatcher w = new CapabilitiesWatcher(RuntimeEnvironment.getApplication(), null);
        AudioSink sink = new AudioSink();
        sink.capabilitiesWatcher = w;
        common.RouteListener route = new common.RouteListener();
        route.handler = new Handler(getMainLooper());
        route.listener = new ObjectRef();
        route.listener.value = sink;
        Object[] routed = {null};
        AudioRouting routing = (AudioRouting) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {AudioRouting.class}, (p, m, a) -> routed[0]);
        // Routing reports no device first and HDMI second. While the route has no track, neither
        // changes the watcher.
        run(18, route, routing);
        routed[0] = hdmi;
        run(18, route, routing);
        shadowOf(getMainLooper()).idle();
        assertNull(w.routedDevice);

        // Once a track is set, the routed HDMI device reaches the watcher through the main looper,
        // so idle has to run before the assertion.
        route.track = new AudioOutput();
        run(18, route, routing);
        shadowOf(getMainLooper()).idle();
        assertSame(hdmi, w.routedDevice);
        Capabilities first = w.capabilities;
        assertEquals(AudioDeviceInfo.TYPE_HDMI, first.deviceType);
        // Op 19 with the same device keeps the existing capabilities object.
        run(19, route, hdmi);
        assertSame(first, w.capabilities);
    }

    @Test public void playlists() {
        Uri uri = Uri.parse("http://h/a.m3u8");
        refresh.PlaylistBundle bundle = new refresh.PlaylistBundle(uri);
        PlaylistTracker tracker = new PlaylistTracker();
        tracker.parent = new PlaylistTracker();
        tracker.parent.bundles.put(uri, bundle);
        PlaylistLoader loader = new PlaylistLoader();
        loader.listener = new ObjectRef();
        loader.listener.value = tracker;
        PlaylistItem item = new PlaylistItem();
        item.uri = uri;
        // Op 24 loads the item's uri through the parent tracker's bundle for that uri.
        run(24, loader, item);
        Uri next = Uri.parse("http://h/b.m3u8");
        // Op 25 adds the next uri after the first and marks the bundle pending.
        run(25, bundle, next);
        assertTrue(bundle.pending);
        assertEquals(asList(uri, next), bundle.loaded);
    }

    @Test public void workerTasks() {
        worker.Runner runner = new worker.Runner();
        runner.owner = new worker.Worker();
        runner.state = new worker.LockState();
        runner.state.value = "old";
        stream.SinkHolder holder = new stream.SinkHolder();
        // The sink records whether, at the moment op 4 runs, the lock is held, the old value has
        // been cleared and the owner is prepared.
        holder.sink = o -> got.add(Thread.holdsLock(runner.state.lock) && runner.state.value == null && runner.owner.prepared);
        // Op 26 runs the nested op-4 task; the single true shows all three conditions held inside
        // it.
        run(26, runner, new DispatchTask(4, holder, null));
        assertEquals(asList(true), got);

        shared.Events events = new shared.Events();
        runner.owner.options = "opts";
        // Op 99 stores the events, the owner's options and 0 as the owner's current entry.
        run(99, runner.owner, events);
        assertEquals(asList(events, "opts", 0), runner.owner.current.get());
    }
}
