// Stand-in for the media player engine's condition variable: used only for its monitor.
package playback;

public final class Signal {
}
