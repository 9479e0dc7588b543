// Stand-in for the media engine's time unit helpers; the unset and end-of-source values pass through.
package l1;

public final class h0_2 {
    public static final long UNSET = -9223372036854775807L;

    public static long O(long ms) { return ms == UNSET || ms == Long.MIN_VALUE ? ms : ms * 1000; }

    public static long b0(long us) { return us == UNSET || us == Long.MIN_VALUE ? us : us / 1000; }
}
