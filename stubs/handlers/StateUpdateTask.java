// Stand-in for the player engine's wake-lock update task.
package handlers;

import app.json.JsonConfiguration;
import platform.ContextBinding;

public class StateUpdateTask implements Runnable {
    private final JsonConfiguration config;
    private final boolean enabled;
    private final boolean stayAwake;

    public StateUpdateTask(JsonConfiguration config, boolean enabled, boolean stayAwake) {
        this.config = config;
        this.enabled = enabled;
        this.stayAwake = stayAwake;
    }

    public void run() {
        ((ContextBinding) config.prettyPrintIndent).update(enabled, stayAwake);
    }
}
