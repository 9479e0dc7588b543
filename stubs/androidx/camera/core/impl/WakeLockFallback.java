// Stand-in for a camera library runnable; op 20, the only one used, is the wake-lock fallback.
package androidx.camera.core.impl;

import app.json.JsonConfiguration;
import handlers.DelayedStateUpdateTask;
import java.util.concurrent.atomic.AtomicBoolean;

public final class WakeLockFallback extends DelayedStateUpdateTask {
    // Releases unless the work thread has claimed the flag first.
    public WakeLockFallback(int op, Object config, Object pending) {
        super((JsonConfiguration) config, (AtomicBoolean) pending, false, false);
    }
}
