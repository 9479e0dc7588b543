// Stand-in for the media player engine's audio sink: its capabilities receiver, if any.
package audio;

public final class AudioSink {
    public CapabilitiesWatcher capabilitiesWatcher;
}
