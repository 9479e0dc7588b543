// Stand-in for Flutter's MethodChannel.Result as the handler interface declares it.
package da;

import reply.Reply;

public interface p_2 extends Reply {
}
