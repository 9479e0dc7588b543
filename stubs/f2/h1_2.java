// Stand-in for the media engine's shuffle order: the order of playlist indices and its random source.
package f2;

import java.util.Random;

public final class h1_2 {
    public final int[] b;
    public final Random a;

    public h1_2(int[] order, Random random) { b = order; a = random; }
}
