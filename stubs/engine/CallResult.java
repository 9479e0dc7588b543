// Stand-in for the engine's own MethodChannel.Result: keeps the one reply a handler sends.
package engine;

import io.flutter.plugin.common.MethodChannel;

public final class CallResult implements MethodChannel.Result {
    public String kind; // "success", "error" or "notImplemented"; null until replied
    public Object value;
    public String code, message;

    @Override public void success(Object result) {
        reply("success");
        value = result;
    }

    // Details are left out: no caller sends any.
    @Override public void error(String code, String message, Object details) {
        reply("error");
        this.code = code;
        this.message = message;
    }

    @Override public void notImplemented() { reply("notImplemented"); }

    void reply(String k) {
        if (kind != null) throw new IllegalStateException("Reply already submitted");
        kind = k;
    }

    @Override public String toString() {
        return "error".equals(kind) ? "error " + code + ": " + message : kind + ("success".equals(kind) ? " " + value : "");
    }
}
