// Stand-in for the player engine's wake-lock holder.
package platform;

import android.content.Context;
import android.os.PowerManager;

public final class ContextBinding {
    private final PowerManager.WakeLock wakeLock;

    // kind (10) has no known meaning.
    public ContextBinding(Context context, int kind) {
        wakeLock = ((PowerManager) context.getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "app.json:wake");
        // Not counted, so releasing a lock not held is harmless.
        wakeLock.setReferenceCounted(false);
    }

    // Called from the work thread and the main-thread fallback.
    public synchronized void update(boolean enabled, boolean stayAwake) {
        if (enabled && stayAwake) {
            wakeLock.acquire();
        } else {
            wakeLock.release();
        }
    }
}
