// Stand-in for the media player engine's listener event.
package playback;

public interface PlayerEvent {
}
