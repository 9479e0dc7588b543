// Stand-in for CameraX's "surface request will not complete" exception.
package androidx.camera.core.impl;

public final class e0_2 extends Exception {
    public e0_2(String message) {
        super(message);
    }
}
