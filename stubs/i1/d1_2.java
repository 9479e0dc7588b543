// Stand-in for the media engine's video size.
package i1;

public final class d1_2 {
    public final int a, b;

    public d1_2(int width, int height) { a = width; b = height; }
}
