// Stand-in for the media engine's playback error: a message and an error code.
package i1;

public final class PlaybackException extends Exception {
    public final int O;

    public PlaybackException(String message, Throwable cause, int code) { super(message, cause); O = code; }
}
