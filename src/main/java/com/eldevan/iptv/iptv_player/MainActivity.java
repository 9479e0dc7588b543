/*
 * Flutter host activity that answers queries from the Dart side about storage, memory and the last
 * process exit, and registers a native player view. configureEngine links the
 * "player.example/host" method channel to onMethodCall and maps the "player.example/media3" view
 * type to a new VideoPlayer on the same messenger. onTrimMemory updates trimLevel and trimCount,
 * and the memoryInfo call reads them back. Every handled call replies once with success or an ERR
 * error; other methods get notImplemented.
 */
package com.eldevan.iptv.iptv_player;

import android.app.ActivityManager;
import android.app.ApplicationExitInfo;
import android.os.Build;

import embedding.HostActivity;

import engine.EngineHost;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.io.CloseableKt;
import kotlin.io.TextStreamsKt;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import media.player.VideoPlayer;

public final class MainActivity extends HostActivity {
    /**
     * Stays -1 until the first onTrimMemory, so callers can tell that no trim has happened;
     * trimCount counts every callback.
     */
    public int trimLevel = -1;
    public int trimCount;

    @Override
    public final void onTrimMemory(int level) {
        super.onTrimMemory(level);
        trimLevel = level;
        trimCount++;
    }

    @Override
    public void configureEngine(EngineHost engine) {
        BinaryMessenger messenger = engine.executor.messenger;
        new MethodChannel(messenger, "player.example/host").setMethodCallHandler((call, result) -> onMethodCall(this, call, result));
        engine.viewFactories.put("player.example/media3",
            (id, args) -> new VideoPlayer(this, id, messenger, (Map<String, Object>) args));
    }

    /**
     * A null method skips the switch and gets notImplemented; each handled case returns, so
     * notImplemented is never sent after a reply.
     */
    public static void onMethodCall(MainActivity activity, MethodCall call, MethodChannel.Result result) {
        String method = call.method;
        if (method != null) switch (method) {
            case "freeBytes":
                // Uses the "path" argument, or the app's files directory when none is given;
                // StatFs failures such as a bad path become an ERR error.
                String path = (String) call.argument("path");
                if (path == null) path = activity.getFilesDir().getAbsolutePath();
                try {
                    long avail = new android.os.StatFs(path).getAvailableBytes();
                    result.success(avail);
                } catch (Exception e) {
                    result.error("ERR", e.getMessage(), null);
                }
                return;

            case "memoryInfo":
                try {
                    // The PSS and summary stats are in kilobytes; readMemoryStat turns a missing
                    // or non-numeric stat into 0 rather than failing the call.
                    android.os.Debug.MemoryInfo info = new android.os.Debug.MemoryInfo();
                    android.os.Debug.getMemoryInfo(info);
                    Map<String, Object> m = new HashMap<>();
                    m.put("totalPssKb", info.getTotalPss());
                    m.put("graphicsKb", MainActivity.readMemoryStat(info, "summary.graphics"));
                    m.put("nativeKb", MainActivity.readMemoryStat(info, "summary.native-heap"));
                    m.put("javaKb", MainActivity.readMemoryStat(info, "summary.java-heap"));
                    m.put("codeKb", MainActivity.readMemoryStat(info, "summary.code"));
                    m.put("swapKb", MainActivity.readMemoryStat(info, "summary.total-swap"));
                    ActivityManager am2 = (ActivityManager) activity.getSystemService(ACTIVITY_SERVICE);
                    ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
                    am2.getMemoryInfo(mi);
                    // totalMem is in bytes; dividing by 1048576 before the int cast gives whole
                    // megabytes, for example 4294967296 bytes to 4096.
                    m.put("totalRamMb", (int)(mi.totalMem / (1024 * 1024)));
                    // Booleans are sent as 1 or 0, matching the trim and memory fields.
                    m.put("lowRam", am2.isLowRamDevice() ? 1 : 0);
                    m.put("trimLevel", activity.trimLevel);
                    m.put("trimCount", activity.trimCount);
                    m.put("lowMemory", mi.lowMemory ? 1 : 0);
                    result.success(m);
                } catch (Exception e) {
                    result.error("ERR", e.getMessage(), null);
                }
                return;

            case "lastExit":
                // Android 11+ (API 30): ApplicationExitInfo
                try {
                    // getHistoricalProcessExitReasons exists only from API 30; older devices get a
                    // null result.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        ActivityManager am = (ActivityManager) activity.getSystemService(ACTIVITY_SERVICE);
                        // Pid 0 selects any process of this package and maxNum 1 keeps only the
                        // most recent exit.
                        List<ApplicationExitInfo> exits = am.getHistoricalProcessExitReasons(activity.getPackageName(), 0, 1);
                        if (!exits.isEmpty()) {
                            ApplicationExitInfo e = exits.get(0);
                            Map<String, Object> m = new HashMap<>();
                            m.put("reason", e.getReason());
                            m.put("timestamp", e.getTimestamp());
                            m.put("pssKb", e.getPss());
                            String descStr = e.getDescription();
                            // A null description becomes an empty string, so the map always has
                            // the key.
                            m.put("description", descStr != null ? descStr : "");
                            m.put("importance", e.getImportance());
                            m.put("rssKb", e.getRss());
                            m.put("status", e.getStatus());
                            // ANR trace: extract main thread stack (if available)
                            if (e.getReason() == ApplicationExitInfo.REASON_ANR) {
                                // Only ANR exits try to attach a trace; any Exception while
                                // reading it is swallowed, and the reply is still sent, just
                                // without a trace entry.
                                try {
                                    java.io.InputStream trace = e.getTraceInputStream();
                                    if (trace != null) {
                                        try {
                                            // Reads the whole stream as UTF-8 text with an
                                            // 8192-char buffer before trimming.
                                            String traceStr = TextStreamsKt.readText(
                                                new java.io.BufferedReader(
                                                    new java.io.InputStreamReader(trace, Charsets.UTF_8), 8192));
                                            // Keep the main thread section when present, trimmed
                                            int mainIdx = traceStr.indexOf("\n\"main\"");
                                            // Starts at the quote after the newline when a
                                            // main-thread section exists, capped at 1600 chars.
                                            // Example: in a 5000-char trace with the newline at
                                            // 2000, the text from 2001 is 2999 chars long and is
                                            // cut to 1600. With no main section, the first 1400
                                            // chars are kept.
                                            if (mainIdx >= 0) {
                                                traceStr = traceStr.substring(mainIdx + 1);
                                                m.put("trace", traceStr.length() > 1600
                                                    ? StringsKt.take(traceStr, 1600)
                                                    : traceStr);
                                            } else {
                                                m.put("trace", StringsKt.take(traceStr, 1400));
                                            }
                                        } catch (Throwable t) {
                                            // Closes the stream with the failure attached, then
                                            // rethrows so the catch below drops the trace.
                                            CloseableKt.closeFinally(trace, t);
                                            throw t;
                                        }
                                        // Closes the stream on the normal path.
                                        trace.close();
                                    }
                                } catch (Exception ignored) {}
                            }
                            result.success(m);
                        } else {
                            result.success(null); // no history
                        }
                    } else {
                        result.success(null); // API < 30, no historical exit info
                    }
                } catch (Exception e) {
                    // Any other failure in this branch, including a null system service, becomes
                    // an ERR error.
                    result.error("ERR", e.getMessage(), null);
                }
                return;
        }
        result.notImplemented();
    }

    /**
     * Example: the stat "12345" gives 12345, while a missing key (null) or text like "12.5" gives
     * 0.
     */
    public static final int readMemoryStat(android.os.Debug.MemoryInfo info, String key) {
        String s = info.getMemoryStat(key);
        Integer v = StringsKt.toIntOrNull(s != null ? s : "0");
        return v != null ? v : 0;
    }
}
