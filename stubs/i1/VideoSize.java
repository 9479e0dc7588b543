// Stand-in for the media engine's video size.
package i1;

public final class VideoSize {
    public final int a, b;

    public VideoSize(int width, int height) { a = width; b = height; }
}
