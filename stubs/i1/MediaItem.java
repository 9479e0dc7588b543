// Stand-in for the media engine's media item: an id and where to load it from.
package i1;

public final class MediaItem {
    public final String a;
    public final x_2 b;

    public MediaItem(String id, u_2 clipping, x_2 local, w_2 live, MediaMetadata metadata, y_2 request) { a = id; b = local; }
}
