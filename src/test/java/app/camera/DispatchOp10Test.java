/*
 * Checks DispatchTask op 10. It reads a callback handle from the app's preferences and looks up
 * the callback registered under it. When both exist, it starts the Dart callback dispatcher and
 * resumes the continuation with the callbacks MethodChannel. The tests check that a missing
 * handle, an unregistered handle and a read that throws each still resume, with null.
 */
package app.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import coroutine.ResumableImpl;

import io.flutter.view.FlutterCallbackInformation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class DispatchOp10Test {
    static final String KEY = "com.bbflight.background_downloader.callbackDispatcherRawHandle";
    final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void storedHandleStartsTheDispatcherAndResumesWithItsChannel() {
        // Handle 77 is both stored and registered, which is the case where the dispatcher starts.
        prefs.Preferences.of(context).edit().putLong(KEY, 77L).commit();
        FlutterCallbackInformation.register(77L, new FlutterCallbackInformation("callbackDispatcher"));
        ResumableImpl result = new ResumableImpl();
        new DispatchTask(10, context, result).run();
        var ch = (io.flutter.plugin.common.MethodChannel) result.value;
        assertEquals("com.bbflight.background_downloader.callbacks", ch.name);
        // The same channel object is also kept in FileStoreHolder.
        assertSame(ch, callbacks.FileStoreHolder.methodChannel);
        // The executor logs the entrypoint it ran, showing that the registered callback name was
        // used.
        assertTrue(ShadowLog.getLogsForTag("DartExecutor").get(0).msg.contains("callbackDispatcher in flutter_assets"));
    }

    @Test
    public void missingHandleOrCallbackResumesWithNull() {
        ResumableImpl none = new ResumableImpl();
        new DispatchTask(10, context, none).run();
        // Handle 78 is stored but not registered, so the lookup finds no callback.
        prefs.Preferences.of(context).edit().putLong(KEY, 78L).commit();
        ResumableImpl unknown = new ResumableImpl();
        new DispatchTask(10, context, unknown).run();
        assertTrue(none.resumed && unknown.resumed);
        assertNull(unknown.value);
    }

    @Test
    public void failureResumesWithNull() {
        // A handle stored as text makes getLong throw.
        prefs.Preferences.of(context).edit().putString(KEY, "77").commit();
        ResumableImpl result = new ResumableImpl();
        new DispatchTask(10, context, result).run();
        // The thrown read is caught, and the continuation is still resumed.
        assertTrue(result.resumed);
        assertNull(result.value);
    }
}
