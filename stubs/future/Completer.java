// Stand-in for CallbackToFutureAdapter.Completer: completes the future it wraps.
package future;

import java.util.concurrent.CompletableFuture;

public final class Completer {
    public final CompletableFuture<Object> future = new CompletableFuture<>();

    public boolean set(Object value) {
        return future.complete(value);
    }

    public boolean setException(Throwable error) {
        return future.completeExceptionally(error);
    }
}
