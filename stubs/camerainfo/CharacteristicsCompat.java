// Stand-in for CameraX's CameraCharacteristicsCompat: reads through to the camera's characteristics.
package camerainfo;

import android.hardware.camera2.CameraCharacteristics;

public final class CharacteristicsCompat {
    public final CameraCharacteristics characteristics;

    public CharacteristicsCompat(CameraCharacteristics characteristics) {
        this.characteristics = characteristics;
    }

    public <T> T get(CameraCharacteristics.Key<T> key) {
        return characteristics.get(key);
    }
}
