// Stand-in for CameraX's image reader proxy: a field type only.
package imaging;

public final class FrameSource {
}
