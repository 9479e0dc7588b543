// Stand-in for CameraX's deferrable surface: closing it more than once is harmless.
package session;

public final class SessionSurface {
    public boolean closed;

    public void close() {
        closed = true;
    }
}
