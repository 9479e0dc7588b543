// Stand-in for the player engine's handler wrapper.
package handlers;

import android.os.Handler;

public final class HandlerWrapper {
    public final Handler looperHandler;

    public HandlerWrapper(Handler looperHandler) {
        this.looperHandler = looperHandler;
    }

    public boolean post(Runnable runnable) {
        return looperHandler.post(runnable);
    }
}
