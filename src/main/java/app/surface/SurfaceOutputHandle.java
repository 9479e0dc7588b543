package app.surface;

/**
 * One output of a SurfaceProcessor; a map key by identity.
 */
public final class SurfaceOutputHandle {
    public boolean closed;

    public void close() {
        closed = true;
    }
}
