// Stand-in for the player engine's wake-lock update that races a fallback.
package handlers;

import app.json.JsonConfiguration;
import java.util.concurrent.atomic.AtomicBoolean;

public class DelayedStateUpdateTask extends StateUpdateTask {
    private final AtomicBoolean pending;

    public DelayedStateUpdateTask(JsonConfiguration config, AtomicBoolean pending, boolean enabled, boolean stayAwake) {
        super(config, enabled, stayAwake);
        this.pending = pending;
    }

    public void run() {
        if (pending.getAndSet(false)) {
            super.run();
        }
    }
}
