// Stand-in for the media player engine's loaded playlist item: the uri it came from.
package playlist;

public final class PlaylistItem {
    public android.net.Uri uri;
}
