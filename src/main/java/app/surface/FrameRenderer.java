package app.surface;

import android.view.Surface;

import java.util.HashMap;
import java.util.Map;

/**
 * Draws frames to its registered output surfaces. There is no GL here: an output is its EGL
 * surface's OutputSurface, null once released but still registered.
 */
public final class FrameRenderer {
    public final Map<Surface, OutputSurface> outputs = new HashMap<>();
    public boolean initialized;
    // Whether the renderer's context is current on the calling thread.
    public boolean active;

    public void checkReady(boolean initialized) {
        if (this.initialized != initialized) {
            throw new IllegalStateException(initialized ? "Renderer is not initialized" : "Renderer is already initialized");
        }
    }

    public void activate() {
        active = true;
    }

    // EGL needs the renderer's context current to destroy a surface. unregister also forgets the
    // surface; otherwise only its EGL surface goes.
    public void releaseSurface(Surface surface, boolean unregister) {
        if (!active) {
            throw new IllegalStateException("Renderer context is not current");
        }
        if (unregister) {
            outputs.remove(surface);
        } else {
            outputs.replace(surface, null);
        }
    }

    public void release() {
        outputs.clear();
        active = false;
        initialized = false;
    }
}
