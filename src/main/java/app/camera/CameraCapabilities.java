/*
 * Records two facts about one camera when it is constructed: whether it reports the
 * private-reprocessing capability, and whether an override quirk is present. It also creates a
 * bounded pool with a capacity of 16. The writer, session config, capture session and frame source
 * are left unset here.
 */
package app.camera;

import android.hardware.camera2.CameraCharacteristics;
import android.media.ImageWriter;

public final class CameraCapabilities {
    public final camerainfo.CharacteristicsCompat characteristics;
    public imaging.FrameSource frameSource;
    public final queue.BoundedQueue pool;

    public boolean started = false;
    public boolean supportsReprocessing = false;
    public boolean hasOverride = false;
    public ImageWriter imageWriter;
    public androidx.camera.core.impl.o0_2 sessionConfig;
    public session.SessionSurface captureSession;

    public CameraCapabilities(camerainfo.CharacteristicsCompat cameraCharacteristics) {
        this.characteristics = cameraCharacteristics;
        this.supportsReprocessing = false;
        boolean found = false;

        // A null capability array counts as no reprocessing support, and the loop stops at the
        // first matching capability.
        int[] capabilities = (int[]) cameraCharacteristics.get(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES);
        if (capabilities != null) {
            for (int capability : capabilities) {
                if (capability == CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES_PRIVATE_REPROCESSING) {
                    found = true;
                    break;
                }
            }
        }


        this.supportsReprocessing = found;
        // Only the presence of the override quirk is checked, and the flag is only ever set to
        // true here.
        if (compat.Quirks.all.get(compat.OverrideQuirk.class) != null) {
            this.hasOverride = true;
        }
        this.pool = new queue.BoundedQueue(new support.Capacity(16));
    }
}
