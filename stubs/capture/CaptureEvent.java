// Stand-in for a CameraX capture event: an event value only.
package capture;

public final class CaptureEvent {
}
