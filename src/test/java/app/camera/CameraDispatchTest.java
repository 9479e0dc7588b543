/*
 * Checks DispatchTask operations that work on camera state. Op 0 reports whether the repeating
 * session's use case is attached, op 1 releases a surface, and op 2 detaches use cases.
 * UseCaseStateTask keeps the attach entries, sessionConfig and openConfig in step with the camera
 * state. The tests also route capture events, session surfaces and result packets through ops 20
 * to 23, and check how CameraCapabilities reads characteristics and quirks.
 */
package app.camera;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCharacteristics;
import android.view.Surface;
import androidx.camera.core.impl.*;
import compat.*;
import app.db.util.RepeatingSession;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import session.*;

@RunWith(RobolectricTestRunner.class)
public class CameraDispatchTest {
    /**
     * Op 0 answers through a Completer; join waits for that answer and returns it.
     */
    static Object attached(CameraImpl cam) {
        var c = new future.Completer();
        new DispatchTask(0, cam, c).run();
        return c.future.join();
    }

    @Test public void op0Attached() {
        var cam = new CameraImpl();
        // No repeating session exists yet, so the answer is false.
        assertEquals(false, attached(cam));
        cam.repeatingSession = new RepeatingSession();
        var e = new UseCaseAttachInfo(null, null);
        cam.attachState.entries.put(CameraImpl.repeatingSessionId(cam.repeatingSession), e);
        // An entry under the session's identity-based id exists but isn't attached, so the answer
        // is still false.
        assertEquals(false, attached(cam));
        e.attached = true;
        assertEquals(true, attached(cam));
    }

    @Test public void op1Releases() {
        var t = new SurfaceTexture(0);
        var s = new Surface(t);
        new DispatchTask(1, s, t).run();
        assertFalse(s.isValid());
    }

    @Test public void attachRules() {
        var cam = new CameraImpl();
        // Code 1 creates a's entry. Only on the second run, after attached is set, does a enter
        // sessionConfig, which lists the entries that are both attached and active.
        new UseCaseStateTask(cam, "a", null, null, 1).run();
        UseCaseAttachInfo a = cam.attachState.entries.get("a");
        a.attached = true;
        new UseCaseStateTask(cam, "a", null, null, 1).run();
        assertEquals(List.of("a"), cam.sessionConfig);
        // Op 2 on a use case that is still attached only clears active and keeps the same entry
        // object. The unknown id x changes nothing.
        new DispatchTask(2, cam, "a").run();
        new DispatchTask(2, cam, "x").run();
        assertTrue(a.attached && !a.active && cam.attachState.entries.get("a") == a);
        assertEquals(List.of(), cam.sessionConfig);
        a.attached = false;
        // With attached also false, op 2 removes the entry itself.
        new DispatchTask(2, cam, "a").run();
        assertTrue(cam.attachState.entries.isEmpty());

        // RESET reopens only when OPENED.
        new UseCaseStateTask(cam, "b", null, null, 1).run();
        UseCaseAttachInfo b = cam.attachState.entries.get("b");
        b.attached = true;
        cam.repeatingSession = new RepeatingSession();
        // A non-null openConfig marks a session as open, so the reset below can be observed.
        cam.openConfig = List.of();
        var s2 = new f1_2();
        // Code 0 replaces b's configs and drops the repeating session, whose id has no attached
        // entry. Because the camera isn't OPENED, it only resets openConfig to null.
        new UseCaseStateTask(cam, "b", s2, null, 0).run();
        assertTrue(b.sessionConfig == s2 && cam.repeatingSession == null && cam.openConfig == null);
        cam.state = CameraState.OPENED;
        // Once the camera is OPENED, the same call reopens the session with the current config,
        // which lists b.
        new UseCaseStateTask(cam, "b", s2, null, 0).run();
        assertEquals(List.of("b"), cam.openConfig);
    }

    @Test public void ops20To23() {
        var cb = new CaptureCallback();
        var e1 = new capture.CaptureEvent();
        var e2 = new CaptureRequestEvent();
        // Ops 20 and 22 append their events to the callback in call order.
        new DispatchTask(20, e1, cb).run();
        new DispatchTask(22, e2, cb).run();
        assertEquals(List.of(e1, e2), cb.events);
        SessionSurface x = new SessionSurface(), y = new SessionSurface();
        // Op 21 closes both surfaces; the second call, with a null surface, doesn't throw.
        new DispatchTask(21, x, y).run();
        new DispatchTask(21, x, null).run();
        assertTrue(x.closed && y.closed);
        var p = new CaptureProcessor();
        var r = new ResultPacket();
        // Op 23 hands the result packet to the processor.
        new DispatchTask(23, p, r).run();
        assertEquals(List.of(r), p.results);
    }

    @Test public void capabilities() {
        var cc = ShadowCameraCharacteristics.newCameraCharacteristics();
        // The characteristics start without any capability list, so reprocessing is reported as
        // unsupported.
        assertFalse(new CameraCapabilities(new camerainfo.CharacteristicsCompat(cc)).supportsReprocessing);
        // With this capability list set, the assertion below finds reprocessing supported.
        shadowOf(cc).set(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES, new int[] {0, 4});
        // Quirks.all is static and shared, so the finally block clears it for other tests.
        Quirks.all.put(OverrideQuirk.class, new OverrideQuirk());
        try {
            var caps = new CameraCapabilities(new camerainfo.CharacteristicsCompat(cc));
            assertTrue(caps.supportsReprocessing && caps.hasOverride);
            for (int i = 0; i < 17; i++) caps.pool.add(i);
            // The pool keeps at most 16 items, so the 17th add leaves the size at 16.
            assertEquals(16, caps.pool.items.size());
        } finally {
            Quirks.all.clear();
        }
    }
}
