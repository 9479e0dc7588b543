// Stand-in for Flutter's DartExecutor: its messenger, and the one Dart callback it was asked to run.
package dart;

import android.util.Log;

import io.flutter.plugin.common.BinaryMessenger;
import playback.CallbackArgs;

public final class DartRunner {
    public final BinaryMessenger messenger;
    public CallbackArgs callback;

    public DartRunner(BinaryMessenger messenger) { this.messenger = messenger; }

    // executeDartCallback: an executor runs Dart once.
    public void run(CallbackArgs args) {
        if (callback != null) {
            Log.w("DartExecutor", "Already running; ignored.");
            return;
        }
        callback = args;
        Log.v("DartExecutor", "Executing Dart callback: " + args.callback.callbackName + " in " + args.appBundlePath);
    }
}
