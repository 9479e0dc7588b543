// Stand-in for the media player engine's HLS playlist tracker: its parent and its playlist bundles by uri.
package playlist;

import android.net.Uri;
import java.util.HashMap;
import java.util.Map;

public final class PlaylistTracker {
    public PlaylistTracker parent;
    public final Map<Uri, refresh.PlaylistBundle> bundles = new HashMap<>();
}
