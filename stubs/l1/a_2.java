// Stand-in for the media engine's log helper: warnings.
package l1;

import android.util.Log;

public final class a_2 {
    public static void s(String tag, String message) { Log.w(tag, message); }
}
