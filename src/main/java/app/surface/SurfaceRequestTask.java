/*
 * Ends a RequestState in one of two ways chosen by kind. Kind 0 fails its surface completer with
 * RequestWillNotCompleteException. Other kinds cancel its surface future, allowing interruption.
 */
package app.surface;

import androidx.camera.core.impl.RequestWillNotCompleteException;

import camera.RequestState;

public final class SurfaceRequestTask implements Runnable {

    public final int kind;

    public final RequestState request;

    public SurfaceRequestTask(RequestState request, int tag) {
        this.kind = tag;
        this.request = request;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                request.surfaceCompleter.setException(new RequestWillNotCompleteException("Surface request will not complete."));
                return;
            default:
                request.surfaceFuture.cancel(true);
                return;
        }
    }
}
