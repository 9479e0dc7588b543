// Stand-in for the media player engine's playlist loader callback: a reference to its tracker.
package playlist;

public final class PlaylistLoader {
    public audio.ObjectRef listener;
}
