/*
 * Converts between text and objects using one fixed JsonConfiguration and the DefaultModule.
 * Decoding lexes the whole string, runs a StreamDecoder in OBJ mode, and then requires that
 * nothing follows the value. Encoding takes a char array from the shared CharBufferPool, or
 * allocates one, and wraps it in a TextBuffer. It then drives a StreamEncoder through a
 * BufferWriter and releases the buffer when it is done.
 */
package app.json;

import buffers.TextBuffer;

import codec.BufferWriter;
import codec.CharBufferPool;
import codec.StreamDecoder;
import codec.StreamEncoder;
import codec.StructureMode;

import defaultmodule.DefaultModule;

import kotlin.collections.ArrayDeque;

import lexer.StringLexer;

import modules.SerialModule;

import pool.ScratchPool;

import serial.Serializer;

public final class Json {
    /**
     * Shared instance built by the no-argument constructor, so it uses the default configuration
     * and DefaultModule.
     */
    public static final Json Default = new Json();
    public final JsonConfiguration configuration;
    public final SerialModule serializersModule;
    public final ScratchPool scratchPool = new ScratchPool(22);

    public Json() {
        JsonConfiguration configuration = new JsonConfiguration();
        this.configuration = configuration;
        this.serializersModule = DefaultModule.instance;
    }

    /**
     * The getClass calls throw NullPointerException on a null argument before any parsing starts;
     * the decoder is given the serializer's own descriptor.
     */
    public final Object decodeFromString(String string, Serializer deserializer) {
        deserializer.getClass();
        string.getClass();
        JsonConfiguration config = this.configuration;
        config.getClass();
        StringLexer lexer = new StringLexer(string);
        Object result = new StreamDecoder(this, StructureMode.OBJ, lexer, deserializer.descriptor()).decode(deserializer);
        // The value must be the entire input: any token other than 10 after it fails with the
        // Expected EOF message, which quotes the character just before the lexer position.
        if (lexer.nextToken() != 10) {
            StringLexer.fail(lexer, "Expected EOF after parsing, but had " + string.charAt(lexer.position - 1) + " instead", 0, 6);
            throw null;
        }
        return result;
    }

    /**
     * Only serializer is null-checked here; value is passed to the encoder as is, and the text is
     * read from the builder before the finally block runs.
     */
    public final String encodeToString(Serializer serializer, Object value) {
        serializer.getClass();
        TextBuffer byteArrayBuilder = new TextBuffer(2, (byte) 0);
        CharBufferPool factory = CharBufferPool.INSTANCE;
        char[] usedBuffer = null;
        // The pool's deque and charsTotal are shared across threads, so a buffer is popped and its
        // length subtracted from the total under the pool's lock. The total therefore drops by
        // exactly the length of the array taken.
        synchronized (factory) {
            ArrayDeque byteArrays = factory.arrays;
            char[] buf = (char[]) (byteArrays.isEmpty() ? null : byteArrays.removeLast());
            if (buf != null) {
                factory.charsTotal -= buf.length;
                usedBuffer = buf;
            }
        }
        // If the pool is empty, a fresh 128-char array is used instead.
        if (usedBuffer == null) {
            usedBuffer = new char[128];
        }
        byteArrayBuilder.chars = usedBuffer;
        try {
            StructureMode mode = StructureMode.OBJ;
            // The encoder array gets one slot per StructureMode entry.
            StreamEncoder[] encoder = new StreamEncoder[StructureMode.getEntries().size()];
            mode.getClass();
            this.configuration.getClass();
            StreamEncoder encoder2 = new StreamEncoder(new BufferWriter(byteArrayBuilder), this, mode, encoder);
            encoder2.encode(serializer, value);
            return byteArrayBuilder.toString();
        } finally {
            // Runs on both success and exception, after toString has already produced the returned
            // text.
            byteArrayBuilder.release();
        }
    }
}
