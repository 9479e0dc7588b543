// Stand-in for CameraX's "surface request will not complete" exception.
package androidx.camera.core.impl;

public final class RequestWillNotCompleteException extends Exception {
    public RequestWillNotCompleteException(String message) {
        super(message);
    }
}
