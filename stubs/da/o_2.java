// Stand-in for Flutter's MethodCallHandler: answers calls that arrive on a channel.
package da;

public interface o_2 {
    void onMethodCall(n_2 call, p_2 result);
}
