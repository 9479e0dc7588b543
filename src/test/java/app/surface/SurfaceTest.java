/*
 * Robolectric tests for the surface package: OutputSurface's value semantics, and the consumers
 * and task that release surfaces, outputs and requests once a result arrives. Each test builds its
 * collaborators directly, sets their fields by hand, and then checks their state after a single
 * accept or run.
 */
package app.surface;

import static org.junit.Assert.*;

import android.graphics.SurfaceTexture;
import android.opengl.EGLSurface;
import android.view.Surface;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SurfaceTest {
    /**
     * Builds an EGLSurface through its long constructor by reflection, with handle 5 and width 4,
     * so only the height differs between instances.
     */
    static OutputSurface out(int h) {
        return new OutputSurface(ReflectionHelpers.callConstructor(EGLSurface.class, ReflectionHelpers.ClassParameter.from(long.class, 5L)), 4, h);
    }

    @Test public void outputSurfaceValue() {
        var a = out(3);
        assertEquals(a, out(3));
        assertEquals(a.hashCode(), out(3).hashCode());
        assertNotEquals(a, out(2));
        // toString lists eglSurface, width and height in that order.
        assertEquals("OutputSurface{eglSurface=" + a.eglSurface + ", width=4, height=3}", a.toString());
        assertEquals("Null eglSurface", assertThrows(NullPointerException.class, () -> new OutputSurface(null, 1, 1)).getMessage());
    }

    @Test public void resultConsumer() {
        var r = new FrameRenderer();
        r.initialized = true;
        var p = new SurfaceProcessor(r);
        var o = new SurfaceOutputHandle();
        var s = new Surface(new SurfaceTexture(0));
        p.outputSurfaces.put(o, s);
        r.outputs.add(s);
        // With op 0 the handle is closed and its surface is removed from both the processor map
        // and the renderer outputs.
        new ResultConsumer(0, p, o).accept(null);
        assertTrue(o.closed && p.outputSurfaces.isEmpty() && r.outputs.isEmpty());
        r.initialized = false; // throws if the renderer is used
        // Repeating it after the handle is gone must not reach the renderer.
        new ResultConsumer(0, p, o).accept(null);
        var t = new SurfaceTexture(0);
        s = new Surface(t);
        // With op 1 the given Surface is released and is no longer valid.
        new ResultConsumer(1, s, t).accept(null);
        assertFalse(s.isValid());
    }

    @Test public void cleanupConsumer() {
        var r = new FrameRenderer();
        r.initialized = true;
        var p = new SurfaceProcessor(r);
        var o = new SurfaceOutputHandle();
        p.outputSurfaces.put(o, null);
        // Two pending inputs with release requested: each cleanup counts one down, and only the
        // last may shut things down.
        p.pendingInputs = 2;
        p.releaseRequested = true;
        for (int left = 1; left >= 0; left--) {
            var t = new SurfaceTexture(0);
            var s = new Surface(t);
            t.setOnFrameAvailableListener(x -> {});
            new SurfaceCleanupConsumer(p, t, s).accept(null);
            // Cleanup clears the texture's frame-available handler, so no further frames reach the
            // listener.
            assertNull(ReflectionHelpers.getField(t, "mOnFrameAvailableHandler"));
            assertFalse(s.isValid());
            assertEquals(left, p.pendingInputs);
            // At left 1 the renderer stays initialized and the output stays open; at left 0 that
            // conjunction is false.
            assertEquals(left > 0, r.initialized && !o.closed);
        }
    }

    @Test public void surfaceRequestTask() {
        var q = new camera.RequestState();
        // Op 0 fails the surface future with this message as the cause, and op 1 cancels it.
        new SurfaceRequestTask(q, 0).run();
        var e = assertThrows(Exception.class, q.surfaceFuture::get).getCause();
        assertEquals("Surface request will not complete.", e.getMessage());
        q = new camera.RequestState();
        new SurfaceRequestTask(q, 1).run();
        assertTrue(q.surfaceFuture.isCancelled());
    }
}
