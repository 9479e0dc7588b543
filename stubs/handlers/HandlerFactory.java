// Stand-in for the player engine's handler factory.
package handlers;

import android.os.Handler;
import android.os.Looper;

public final class HandlerFactory {
    public HandlerWrapper createHandler(Looper looper, Handler.Callback callback) {
        return new HandlerWrapper(new Handler(looper, callback));
    }
}
