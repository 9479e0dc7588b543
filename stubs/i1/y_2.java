// Stand-in for the media engine's request metadata; only the empty value is used.
package i1;

public final class y_2 {
    public static final y_2 a = new y_2();
}
