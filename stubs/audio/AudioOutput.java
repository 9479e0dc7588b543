// Stand-in for the platform audio track the media player engine plays into.
package audio;

public final class AudioOutput {
}
