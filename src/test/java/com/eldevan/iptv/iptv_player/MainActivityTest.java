/*
 * Drives MainActivity's "player.example/host" method channel through the engine messenger, as Dart
 * would, and checks each reply. The replies cover free bytes from StatFs, memory statistics and
 * trim tracking, the newest app exit with a trimmed ANR trace, and notImplemented for unknown
 * methods. A Debug shadow feeds fixed memory values so the report is predictable. Map replies are
 * copied into TreeMaps before comparison, so key order does not matter.
 */
package com.eldevan.iptv.iptv_player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.ApplicationExitInfo;
import android.os.Debug;

import java.io.ByteArrayInputStream;
import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager.ApplicationExitInfoBuilder;
import org.robolectric.shadows.ShadowDebug;
import org.robolectric.shadows.ShadowStatFs;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = MainActivityTest.FedDebug.class)
public class MainActivityTest {
    // Debug.getMemoryInfo is native and reads nothing under Robolectric.
    @Implements(Debug.class)
    public static class FedDebug extends ShadowDebug {
        @Implementation
        protected static void getMemoryInfo(Debug.MemoryInfo info) {
            // These show up in memoryInfo as totalPssKb=1500, javaKb=300 and nativeKb=200, while
            // the other stats report 0.
            info.otherPss = 1500;
            info.dalvikPrivateDirty = 300;
            info.nativePrivateDirty = 200;
        }
    }

    MainActivity activity;
    ActivityManager am;

    @Before
    public void launch() {
        // A fresh activity for each test, so trim counters and exit lists start empty.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        am = activity.getSystemService(ActivityManager.class);
    }

    /**
     * Tests read value on success, code on error, and kind for notImplemented from the returned
     * CallResult.
     */
    engine.CallResult call(String method, Object args) {
        return activity.engine.executor.messenger.callFromDart("player.example/host", method, args);
    }

    @Test
    public void freeBytesMeasuresThePathOrTheFilesDir() {
        // Arguments are block count, free blocks and available blocks; the reply is available
        // blocks times 4096, so 10 blocks give 40960 bytes.
        ShadowStatFs.registerStats("/mnt/media", 100, 50, 10);
        ShadowStatFs.registerStats(activity.getFilesDir(), 100, 50, 25);
        assertEquals(10L * 4096, call("freeBytes", Collections.singletonMap("path", "/mnt/media")).value);
        // With no path the files dir is measured: 25 available blocks.
        assertEquals(25L * 4096, call("freeBytes", null).value);
        // The path cast sits outside the try, so the messenger answers as Flutter would.
        assertEquals("error", call("freeBytes", Collections.singletonMap("path", 5)).code);
    }

    @Test
    public void memoryInfoReportsFedStatsAndTrims() {
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        // 3 << 30 bytes is reported as totalRamMb=3072.
        mi.totalMem = 3L << 30;
        mi.lowMemory = true;
        shadowOf(am).setMemoryInfo(mi);
        shadowOf(am).setIsLowRamDevice(true);
        String fed = "codeKb=0, graphicsKb=0, javaKb=300, lowMemory=1, lowRam=1, nativeKb=200, swapKb=0, "
            + "totalPssKb=1500, totalRamMb=3072, ";
        // Before any trim callback, trimCount is 0 and trimLevel is -1.
        assertEquals("{" + fed + "trimCount=0, trimLevel=-1}", memoryInfo());
        activity.onTrimMemory(40);
        // Both calls are counted, and trimLevel keeps the last level, 15, even though it is lower
        // than 40.
        activity.onTrimMemory(15);
        assertEquals("{" + fed + "trimCount=2, trimLevel=15}", memoryInfo());
    }

    String memoryInfo() {
        return new TreeMap<>((Map<?, ?>) call("memoryInfo", null).value).toString();
    }

    @Test
    public void lastExitReportsTheNewestExit() {
        // With no exit recorded, the reply value is null.
        assertNull(call("lastExit", null).value);
        shadowOf(am).addApplicationExitInfo(ApplicationExitInfoBuilder.newBuilder()
            .setReason(ApplicationExitInfo.REASON_CRASH).setTimestamp(1234L).setPss(11).setRss(22)
            .setStatus(3).setImportance(100).setDescription("boom").build());
        // REASON_CRASH comes back as reason=4, and pss and rss come back as pssKb and rssKb.
        assertEquals("{description=boom, importance=100, pssKb=11, reason=4, rssKb=22, status=3, timestamp=1234}",
            new TreeMap<>((Map<?, ?>) call("lastExit", null).value).toString());
        // The newer entry is the one returned, and its missing description comes back as an empty
        // string.
        shadowOf(am).addApplicationExitInfo("proc", 1, ApplicationExitInfo.REASON_LOW_MEMORY, 0);
        Map<?, ?> newest = (Map<?, ?>) call("lastExit", null).value;
        assertEquals(ApplicationExitInfo.REASON_LOW_MEMORY, newest.get("reason"));
        assertEquals("", newest.get("description"));
    }

    @Test
    public void anrTraceKeepsTheMainSectionOrTheStart() {
        String main = "\"main\" prio=5\n" + "x".repeat(2000);
        // With a line before the header, the trace is cut from the "main" header and capped at
        // 1600 characters.
        assertEquals(main.substring(0, 1600), anrTrace("DALVIK THREADS\n" + main));
        // A section shorter than the cap is kept whole: 30 characters.
        assertEquals(main.substring(0, 30), anrTrace("head\n" + main.substring(0, 30)));
        // At offset 0 no newline precedes the header, so the first 1400 are kept.
        assertEquals(main.substring(0, 1400), anrTrace(main));
    }

    String anrTrace(String trace) {
        // Records an ANR exit that carries only a trace stream, then reads the "trace" key from
        // the newest exit.
        shadowOf(am).addApplicationExitInfo(ApplicationExitInfoBuilder.newBuilder()
            .setReason(ApplicationExitInfo.REASON_ANR).setTraceInputStream(new ByteArrayInputStream(trace.getBytes())).build());
        return (String) ((Map<?, ?>) call("lastExit", null).value).get("trace");
    }

    @Test
    public void unknownOrNullMethodIsNotImplemented() {
        // An unknown method and a null method name both answer notImplemented.
        assertEquals("notImplemented", call("reboot", null).kind);
        assertEquals("notImplemented", call(null, null).kind);
    }
}
