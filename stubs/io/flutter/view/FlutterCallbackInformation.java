// Stand-in for Flutter's callback lookup: Dart callbacks known by their raw handle.
package io.flutter.view;

import java.util.HashMap;
import java.util.Map;

public final class FlutterCallbackInformation {
    static final Map<Long, FlutterCallbackInformation> known = new HashMap<>();
    public final String callbackName;

    public FlutterCallbackInformation(String callbackName) { this.callbackName = callbackName; }

    // What the Dart side's registration leaves behind.
    public static void register(long handle, FlutterCallbackInformation info) { known.put(handle, info); }

    public static FlutterCallbackInformation lookupCallbackInformation(long handle) { return known.get(handle); }
}
