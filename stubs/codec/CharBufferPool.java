// Stand-in for the JSON library's char array pool.
package codec;

import kotlin.collections.ArrayDeque;

public final class CharBufferPool {
    public static final CharBufferPool INSTANCE = new CharBufferPool();
    public final ArrayDeque<char[]> arrays = new ArrayDeque<>();
    public int charsTotal;

    // Capped so one huge encoding does not stay in memory.
    public synchronized void release(char[] array) {
        if (charsTotal + array.length < 65536) {
            charsTotal += array.length;
            arrays.addLast(array);
        }
    }
}
