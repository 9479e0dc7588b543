// Stand-in for Flutter's FlutterLoader: holds the app's loader settings.
package runtime;

import config.LoaderSettings;

public final class BundleLoader {
    public final LoaderSettings settings = new LoaderSettings();
}
