// Stand-in for the media engine's handler wrapper: a Handler and pooled messages.
package l1;

import android.os.Handler;

public final class e0_2 {
    public final Handler a;

    public e0_2(Handler handler) { a = handler; }

    public static d0_2 b() { return new d0_2(); }
}
