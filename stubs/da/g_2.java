// Stand-in for Flutter's BinaryMessenger: routes method calls by channel name, to the platform or to Dart.
package da;

import java.util.HashMap;
import java.util.Map;

public final class g_2 {
    // Channel -> handler; a null handler is the same as none.
    public final Map<String, o_2> handlers = new HashMap<>(), dartHandlers = new HashMap<>();

    public void setHandler(String channel, o_2 handler) { handlers.put(channel, handler); }

    // The Dart side's handler for what the platform sends on this channel.
    public void setDartHandler(String channel, o_2 handler) { dartHandlers.put(channel, handler); }

    // A call from Dart; handlers here reply synchronously, so the returned reply is filled.
    public ca.o_2 callFromDart(String channel, String method, Object args) {
        return dispatch(handlers.get(channel), method, args);
    }

    // cb would hear Dart's reply; every caller passes null.
    public void toDart(String channel, String method, Object args, p_2 cb) {
        dispatch(dartHandlers.get(channel), method, args);
    }

    static ca.o_2 dispatch(o_2 handler, String method, Object args) {
        ca.o_2 reply = new ca.o_2();
        try {
            if (handler == null) reply.notImplemented(); else handler.onMethodCall(new n_2(method, args), reply);
        } catch (RuntimeException e) {
            // As Flutter does; after a reply this second one throws IllegalStateException.
            reply.error("error", e.getMessage(), null);
        }
        return reply;
    }
}
