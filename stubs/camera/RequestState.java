// Stand-in for CameraX's SurfaceRequest: the surface future and the completer behind it.
package camera;

import java.util.concurrent.CompletableFuture;

public final class RequestState {
    public final future.Completer surfaceCompleter = new future.Completer();
    public final CompletableFuture<Object> surfaceFuture = surfaceCompleter.future;
}
