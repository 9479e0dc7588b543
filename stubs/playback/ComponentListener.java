// Stand-in for the media player engine's component listener: the player it serves.
package playback;

public final class ComponentListener {
    public PlayerImpl player;
}
