// Stand-in for Flutter's MethodChannel as a downloader plug-in names it.
package channel;

import da.g_2;
import da.q_2;

public final class CallChannel extends q_2 {
    public CallChannel(g_2 messenger, String name) {
        super(messenger, name);
    }
}
