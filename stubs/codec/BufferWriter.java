// Stand-in for the JSON library's writer over a char buffer.
package codec;

import buffers.TextBuffer;

public final class BufferWriter {
    public final TextBuffer buffer;

    public BufferWriter(TextBuffer buffer) {
        this.buffer = buffer;
    }
}
