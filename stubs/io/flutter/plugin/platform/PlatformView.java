// Stand-in for Flutter's PlatformView: an Android view the engine shows, disposed when Dart drops it.
package io.flutter.plugin.platform;

import android.view.View;

public interface PlatformView {
    View getView();

    void dispose();
}
