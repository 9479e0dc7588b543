/*
 * One consumer class covers two cleanup jobs, picked by kind. Kind 0 closes a SurfaceProcessor
 * output handle and releases that output's registered Surface through the processor's renderer.
 * Any other kind releases a Surface and its SurfaceTexture. The consumed value is only cast; the
 * work depends on the two stored objects.
 */
package app.surface;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import callbacks.ValueConsumer;

import camera.OutputEvent;
import camera.SurfaceResult;

public final class ResultConsumer implements ValueConsumer {

    public final int kind;

    public final Object first;

    public final Object second;

    /**
     * The types of first and second depend on tag: processor and output handle for 0, Surface and
     * SurfaceTexture otherwise.
     */
    public ResultConsumer(int tag, Object first, Object second) {
        this.kind = tag;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void accept(Object obj) {
        switch (kind) {
            case 0: {
                SurfaceProcessor processor = (SurfaceProcessor) first;
                SurfaceOutputHandle output = (SurfaceOutputHandle) second;
                OutputEvent event = (OutputEvent) obj;
                // The handle is closed before its map entry is removed, so this happens even when
                // no surface was registered.
                output.close();
                // Detach the surface that belonged to the closed output
                Surface surface = (Surface) processor.outputSurfaces.remove(output);
                // remove returns null when the output had no entry, and then the renderer is not
                // touched.
                if (surface != null) {
                    FrameRenderer renderer = processor.renderer;
                    // checkReady(true) and activate run before releaseSurface, in that order.
                    renderer.checkReady(true);
                    renderer.activate();
                    renderer.releaseSurface(surface, true);
                }
                return;
            }
            // Releases the Surface before its SurfaceTexture.
            default: {
                Surface surface = (Surface) first;
                SurfaceTexture texture = (SurfaceTexture) second;
                SurfaceResult result = (SurfaceResult) obj;
                surface.release();
                texture.release();
                return;
            }
        }
    }
}
