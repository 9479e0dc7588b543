// Stand-in for Flutter's BinaryMessenger: routes method calls by channel name, to the platform or to Dart.
package io.flutter.plugin.common;

import engine.CallResult;

import java.util.HashMap;
import java.util.Map;

public final class BinaryMessenger {
    // Channel -> handler; a null handler is the same as none.
    public final Map<String, MethodChannel.MethodCallHandler> handlers = new HashMap<>(), dartHandlers = new HashMap<>();

    public void setHandler(String channel, MethodChannel.MethodCallHandler handler) { handlers.put(channel, handler); }

    // The Dart side's handler for what the platform sends on this channel.
    public void setDartHandler(String channel, MethodChannel.MethodCallHandler handler) { dartHandlers.put(channel, handler); }

    // A call from Dart; handlers here reply synchronously, so the returned reply is filled.
    public CallResult callFromDart(String channel, String method, Object args) {
        return dispatch(handlers.get(channel), method, args);
    }

    // callback would hear Dart's reply; every caller passes null.
    public void toDart(String channel, String method, Object args, MethodChannel.Result callback) {
        dispatch(dartHandlers.get(channel), method, args);
    }

    static CallResult dispatch(MethodChannel.MethodCallHandler handler, String method, Object args) {
        CallResult reply = new CallResult();
        try {
            if (handler == null) reply.notImplemented(); else handler.onMethodCall(new MethodCall(method, args), reply);
        } catch (RuntimeException e) {
            // As Flutter does; after a reply this second one throws IllegalStateException.
            reply.error("error", e.getMessage(), null);
        }
        return reply;
    }
}
