/*
 * Cleans up one processor input once its result arrives. It detaches the frame listener and
 * releases the texture and surface. It then lowers the owner's pendingInputs count and lets the
 * owner decide whether to release itself.
 */
package app.surface;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import callbacks.ValueConsumer;

import camera.SurfaceResult;

public final class SurfaceCleanupConsumer implements ValueConsumer {

    public final SurfaceProcessor owner;

    public final SurfaceTexture surfaceTexture;

    public final Surface surface;

    public SurfaceCleanupConsumer(SurfaceProcessor owner, SurfaceTexture surfaceTexture, Surface surface) {
        this.owner = owner;
        this.surfaceTexture = surfaceTexture;
        this.surface = surface;
    }

    @Override
    public final void accept(Object obj) {
        SurfaceResult result = (SurfaceResult) obj;
        SurfaceTexture surfaceTexture = this.surfaceTexture;
        // The listener is cleared first so the texture no longer holds a reference to it when it
        // is released.
        surfaceTexture.setOnFrameAvailableListener(null);
        surfaceTexture.release();
        surface.release();
        SurfaceProcessor processor = owner;
        // The count must drop before releaseIfIdle runs, so the owner sees this input as finished.
        processor.pendingInputs--;
        processor.releaseIfIdle();
    }
}
