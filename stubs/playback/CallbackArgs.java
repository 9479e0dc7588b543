// Stand-in for Flutter's DartCallback: the assets, bundle path and callback a Dart runner starts.
package playback;

import android.content.res.AssetManager;

import io.flutter.view.FlutterCallbackInformation;

public final class CallbackArgs {
    public final AssetManager assets;
    public final String appBundlePath;
    public final FlutterCallbackInformation callback;
    public final int flag; // its meaning is not known here

    public CallbackArgs(AssetManager assets, String appBundlePath, FlutterCallbackInformation callback, int flag) {
        this.assets = assets;
        this.appBundlePath = appBundlePath;
        this.callback = callback;
        this.flag = flag;
    }

    public static Injector injector() { return Injector.INSTANCE; }

    // Stand-in for FlutterInjector: the process-wide loader.
    public static final class Injector {
        static final Injector INSTANCE = new Injector();
        public final runtime.BundleLoader loader = new runtime.BundleLoader();
    }
}
