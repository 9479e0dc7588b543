// Stand-in for the media engine's handler message holder: sends its message once.
package l1;

import android.os.Message;

public final class d0_2 {
    public Message a;

    public void b() {
        a.sendToTarget();
        a = null;
    }
}
