// Stand-in for the media engine's media metadata; only the empty value is used.
package i1;

public final class MediaMetadata {
    public static final MediaMetadata EMPTY = new MediaMetadata();
}
