// Stand-in for Flutter's MethodCall: a method name and its arguments.
package platform;

import java.util.Map;

public class TaskJsonHolder {
    public final String method;
    public final Object arguments;

    public TaskJsonHolder(String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }

    // Arguments other than null or a Map throw ClassCastException, as in Flutter.
    public Object argument(String key) { return arguments == null ? null : ((Map<?, ?>) arguments).get(key); }
}
