// Stand-in for the media player engine's callback posted to the application thread.
package runtime;

public final class PlayerCallback {
    public playback.ComponentListener listener;
}
