package app.surface;

import android.view.Surface;

import java.util.HashMap;
import java.util.Map;

/**
 * Renders camera input to its outputs. Release is requested by setting releaseRequested and
 * happens only once no input is pending, so no frame reaches a released renderer.
 */
public final class SurfaceProcessor {
    public final Map<SurfaceOutputHandle, Surface> outputSurfaces = new HashMap<>();
    public final FrameRenderer renderer;
    public int pendingInputs;
    public boolean releaseRequested;

    public SurfaceProcessor(FrameRenderer renderer) {
        this.renderer = renderer;
    }

    public void releaseIfIdle() {
        if (!releaseRequested || pendingInputs > 0) {
            return;
        }
        for (SurfaceOutputHandle output : outputSurfaces.keySet()) {
            output.close();
        }
        outputSurfaces.clear();
        renderer.release();
    }
}
