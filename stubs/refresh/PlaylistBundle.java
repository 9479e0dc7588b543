// Stand-in for the media player engine's HLS media playlist bundle: records the loads it starts.
package refresh;

import android.net.Uri;
import java.util.ArrayList;
import java.util.List;

public final class PlaylistBundle {
    public final Uri url;
    /** A load is waiting or under way. */
    public boolean pending;
    public final List<Uri> loaded = new ArrayList<>();

    public PlaylistBundle(Uri url) {
        this.url = url;
    }

    /** A deferrable load waits for the pending one; otherwise the playlist loads now. */
    public void load(boolean allowDeferral) {
        if (!(allowDeferral && pending)) {
            loadUri(url);
        }
    }

    public void loadUri(Uri uri) {
        pending = true;
        loaded.add(uri);
    }
}
