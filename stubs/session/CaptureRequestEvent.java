// Stand-in for a Camera2 capture-request event: an event value only.
package session;

public final class CaptureRequestEvent {
}
