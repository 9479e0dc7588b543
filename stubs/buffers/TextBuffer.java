// Stand-in for the JSON library's growable char builder.
package buffers;

import codec.CharBufferPool;
import java.util.Arrays;

public final class TextBuffer {
    public char[] chars;
    public int size;

    /**
     * Leaves chars null; the library's builder takes a pooled array.
     */
    public TextBuffer(int kind, byte flag) {}

    public void append(String text) {
        int end = size + text.length();
        if (end > chars.length) {
            chars = Arrays.copyOf(chars, Math.max(end, chars.length * 2));
        }
        text.getChars(0, text.length(), chars, size);
        size = end;
    }

    public void release() {
        CharBufferPool.INSTANCE.release(chars);
    }

    public String toString() {
        return new String(chars, 0, size);
    }
}
