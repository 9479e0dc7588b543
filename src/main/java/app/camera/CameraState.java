/*
 * Enumerates the camera lifecycle states, from uninitialized through released.
 */
package app.camera;

public enum CameraState {
    UNINITIALIZED,
    INITIALIZED,
    GET_SURFACE,
    OPENING,
    OPENED,
    CLOSED,
    RELEASING,
    RELEASED,
}
