// Stand-in for the media engine's playlist entry: the item, its period uid and its duration once known.
package p1;

public final class MediaHolder {
    public final Object uid = new Object();
    public final i1.MediaItem item;
    public long durationUs = l1.h0_2.UNSET;   // unset until the source reports it

    public MediaHolder(i1.MediaItem item) { this.item = item; }
}
