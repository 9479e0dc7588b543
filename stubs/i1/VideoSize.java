// Stand-in for the media engine's video size.
package i1;

public final class VideoSize {
    public final int width, height;

    public VideoSize(int width, int height) { this.width = width; this.height = height; }
}
