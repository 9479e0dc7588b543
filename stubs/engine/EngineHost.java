// Stand-in for Flutter's engine: a Dart runner with its messenger, and the platform views it hosts.
package engine;

import android.content.Context;

import dart.DartRunner;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.platform.PlatformView;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiFunction;

public final class EngineHost {
    public final boolean flag; // its meaning is not known here
    public final DartRunner executor = new DartRunner(new BinaryMessenger());
    // View type -> factory of (view id, creation params).
    public final Map<String, BiFunction<Integer, Object, PlatformView>> viewFactories = new HashMap<>();
    public final Map<Integer, PlatformView> views = new HashMap<>();

    public EngineHost(Context context, boolean flag) { this.flag = flag; }

    // What the engine does when Dart creates a platform view.
    public PlatformView createView(String type, int id, Object params) {
        if (!viewFactories.containsKey(type) || views.containsKey(id)) throw new IllegalStateException("view " + id + " of " + type);
        PlatformView view = viewFactories.get(type).apply(id, params);
        views.put(id, view);
        return view;
    }
}
