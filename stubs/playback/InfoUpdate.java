// Stand-in for the media player engine's playback info update from its playback thread.
package playback;

public final class InfoUpdate {
    public final PlaybackInfo info;
    public final int acks;
    public final boolean positionDiscontinuity;
    public final int reason;

    public InfoUpdate(PlaybackInfo info, int acks, boolean positionDiscontinuity, int reason) {
        this.info = info;
        this.acks = acks;
        this.positionDiscontinuity = positionDiscontinuity;
        this.reason = reason;
    }
}
