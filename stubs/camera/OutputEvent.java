// Stand-in for CameraX's SurfaceOutput.Event: a value only.
package camera;

public final class OutputEvent {
}
