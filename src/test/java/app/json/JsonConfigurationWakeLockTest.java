/*
 * Tests how a JsonConfiguration built on a background looper holds and releases the latest wake
 * lock as setUseAlternativeNames is switched, under Robolectric. setUp starts the work thread,
 * idles its looper so enabling the setting takes effect, and checks that the lock is held. Each
 * test then switches the setting and advances either the work looper or the main looper, where a
 * one-second fallback also runs.
 */
package app.json;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.HandlerThread;
import handlers.HandlerFactory;
import java.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPowerManager;

@RunWith(RobolectricTestRunner.class)
public class JsonConfigurationWakeLockTest {
    /**
     * Started in setUp and quit in tearDown; its looper backs the configuration's work handler.
     */
    private final HandlerThread thread = new HandlerThread("work");
    private ShadowLooper work;
    private JsonConfiguration config;

    @Before
    public void setUp() {
        thread.start();
        // The shadow lets a test idle or pause the work queue, so it decides when posted tasks
        // run.
        work = shadowOf(thread.getLooper());
        config = new JsonConfiguration(RuntimeEnvironment.getApplication(), thread.getLooper(), new HandlerFactory());
        config.explicitNulls = true;
        config.setUseAlternativeNames(true);
        // Idling runs the task posted by setUseAlternativeNames(true), so the lock is held before
        // any test starts.
        work.idle();
        assertTrue(held());
    }

    @After
    public void tearDown() {
        // unPause lets a looper paused by a test run again before the thread quits.
        work.unPause();
        thread.quit();
    }

    private static boolean held() {
        // Reads the wake lock created most recently through ShadowPowerManager, so it assumes the
        // configuration's lock is the latest one.
        return ShadowPowerManager.getLatestWakeLock().isHeld();
    }

    @Test
    public void workHandlerReleasesAndClaimsTheFallbackFlag() {
        config.setUseAlternativeNames(false);
        work.idle();
        assertFalse(held());
        config.setUseAlternativeNames(true);
        work.idle();
        // The work task took the shared flag, so the fallback does nothing.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(held());
    }

    @Test
    public void mainFallbackReleasesAfterOneSecondWhenWorkStalls() {
        // With the work looper paused, its release task cannot run, so only the main-looper
        // fallback can drop the lock.
        work.pause();
        config.setUseAlternativeNames(false);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(999));
        assertTrue(held());
        // The 999 ms before plus this 1 ms reach the one-second mark, when the fallback releases
        // the lock.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1));
        assertFalse(held());
    }
}
