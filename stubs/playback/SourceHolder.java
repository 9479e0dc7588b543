// Stand-in for the media player engine's media source holder: the timeline of one playlist item.
package playback;

public final class SourceHolder {
    public media.MediaTimeline timeline;
}
