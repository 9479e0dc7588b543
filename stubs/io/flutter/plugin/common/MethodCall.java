// Stand-in for Flutter's MethodCall: a method name and its arguments.
package io.flutter.plugin.common;

import java.util.Map;

public final class MethodCall {
    public final String method;
    public final Object arguments;

    public MethodCall(String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }

    // Arguments other than null or a Map throw ClassCastException, as in Flutter.
    public Object argument(String key) { return arguments == null ? null : ((Map<?, ?>) arguments).get(key); }
}
