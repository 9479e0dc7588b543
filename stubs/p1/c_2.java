// Stand-in for the media engine's decoder counters: frames skipped.
package p1;

public final class c_2 {
    public int f;
}
