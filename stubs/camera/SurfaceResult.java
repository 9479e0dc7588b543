// Stand-in for CameraX's SurfaceRequest.Result: a value only.
package camera;

public final class SurfaceResult {
}
