// Stand-in for Flutter's MethodCall under the short names VideoPlayer uses; the same call as TaskJsonHolder.
package da;

import platform.TaskJsonHolder;

public class n_2 extends TaskJsonHolder {
    public final String a;

    public n_2(String method, Object arguments) {
        super(method, arguments);
        this.a = method;
    }

    public Object a(String key) {
        return argument(key);
    }
}
