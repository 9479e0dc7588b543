// Stand-in for the media engine's player listener: the callbacks the app overrides.
package i1;

public interface PlayerListener {
    default void onPlaybackStateChanged(int state) {}
    default void onVideoSizeChanged(VideoSize size) {}
    default void onIsPlayingChanged(boolean isPlaying) {}
    default void onPlayerError(PlaybackException error) {}
    default void onTracksChanged(Tracks tracks) {}
    default void onCues(k1.CueGroup cues) {}
}
