// Stand-in for Flutter's MethodChannel: a named channel on a messenger.
package io.flutter.plugin.common;

public class MethodChannel {
    public final BinaryMessenger messenger;
    public final String name;

    public MethodChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    // Toward Dart.
    public void invokeMethod(String method, Object arguments, Result callback) { messenger.toDart(name, method, arguments, callback); }

    // Null clears it.
    public void setMethodCallHandler(MethodCallHandler handler) { messenger.setHandler(name, handler); }

    // Answers calls that arrive on a channel.
    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }

    // The one reply a method call handler sends back.
    public interface Result {
        void success(Object result);

        void error(String code, String message, Object details);

        void notImplemented();
    }
}
