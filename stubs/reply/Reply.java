// Stand-in for Flutter's MethodChannel.Result: the one reply a method call handler sends back.
package reply;

public interface Reply {
    void success(Object result);

    void error(String code, String message, Object details);

    void notImplemented();
}
