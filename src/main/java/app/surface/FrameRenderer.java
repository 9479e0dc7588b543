package app.surface;

import android.view.Surface;

import java.util.HashSet;
import java.util.Set;

/**
 * Draws frames to its registered output surfaces. There is no GL here: it only keeps the surfaces.
 */
public final class FrameRenderer {
    public final Set<Surface> outputs = new HashSet<>();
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

    // EGL needs the renderer's context current to destroy a surface; unregister also forgets it.
    public void releaseSurface(Surface surface, boolean unregister) {
        if (!active) {
            throw new IllegalStateException("Renderer context is not current");
        }
        if (unregister) {
            outputs.remove(surface);
        }
    }

    public void release() {
        outputs.clear();
        active = false;
        initialized = false;
    }
}
