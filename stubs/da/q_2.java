// Stand-in for Flutter's MethodChannel: a named channel on a messenger.
package da;

public class q_2 {
    public final g_2 messenger;
    public final String name;

    public q_2(g_2 messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    // invokeMethod toward Dart.
    public void a(String method, Object args, p_2 cb) { messenger.toDart(name, method, args, cb); }

    // setMethodCallHandler; null clears it.
    public void b(o_2 handler) { messenger.setHandler(name, handler); }
}
