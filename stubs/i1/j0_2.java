// Stand-in for the media engine's playback error: a message and an error code.
package i1;

public final class j0_2 extends Exception {
    public final int O;

    public j0_2(String message, Throwable cause, int code) { super(message, cause); O = code; }
}
