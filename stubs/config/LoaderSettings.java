// Stand-in for Flutter's FlutterApplicationInfo: where the app's Dart bundle lives.
package config;

public final class LoaderSettings {
    public final String appBundlePath = "flutter_assets"; // Flutter's default
}
