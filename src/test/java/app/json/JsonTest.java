/*
 * Checks Json.Default string encoding and decoding with TextSerializer. It covers escaping, reuse
 * of the pooled char buffer, skipping of whitespace, rejection of trailing or malformed input, and
 * the text of a default JsonConfiguration's toString.
 */
package app.json;

import static org.junit.Assert.*;

import codec.CharBufferPool;
import descriptors.TextSerializer;
import org.junit.Test;

public class JsonTest {
    private static final TextSerializer TEXT = TextSerializer.INSTANCE;

    @Test
    public void encodeEscapesAndReusesPooledBuffer() {
        // Past 128 chars the buffer must grow.
        assertEquals(302, Json.Default.encodeToString(TEXT, "x".repeat(300)).length());
        assertEquals("\"a\\\"b\\n\"", Json.Default.encodeToString(TEXT, "a\"b\n"));
        // After earlier encodes the pool holds one array, and the next encode must take that same
        // array and return it, so the size stays 1 and last() is the same object.
        Object buffer = CharBufferPool.INSTANCE.arrays.last();
        Json.Default.encodeToString(TEXT, "c");
        assertEquals(1, CharBufferPool.INSTANCE.arrays.size());
        assertSame(buffer, CharBufferPool.INSTANCE.arrays.last());
    }

    @Test
    public void decodeReadsOneStringThenRequiresEof() {
        // Whitespace around the string, including the trailing newline, is skipped.
        assertEquals("a\"b\n", Json.Default.decodeFromString(" \"a\\\"b\\n\" \n", TEXT));
        Exception e = assertThrows(IllegalArgumentException.class, () -> Json.Default.decodeFromString("\"x\" y", TEXT));
        assertTrue(e.getMessage().contains("Expected EOF after parsing, but had y instead"));
        // A bare number and a string whose only closing quote is escaped are both rejected.
        assertThrows(IllegalArgumentException.class, () -> Json.Default.decodeFromString("5", TEXT));
        assertThrows(IllegalArgumentException.class, () -> Json.Default.decodeFromString("\"open\\\"", TEXT));
        // A long string must not recurse per char in the lexer.
        String text = "abcd\"\\\n".repeat(1400);
        // 1400 copies of a 7-character chunk give 9800 characters of quotes, backslashes and
        // newlines, each escaped on encode; the round trip must return the input unchanged.
        assertEquals(text, Json.Default.decodeFromString(Json.Default.encodeToString(TEXT, text), TEXT));
    }

    @Test
    public void defaultConfigurationDescribesItself() {
        // Only the first field, the last field and these fragments are pinned, so the other fields
        // may change without breaking the test.
        String text = new JsonConfiguration().toString();
        assertTrue(text, text.startsWith("JsonConfiguration(encodeDefaults=false,"));
        assertTrue(text, text.contains("explicitNulls=true, prettyPrintIndent='    ',"));
        assertTrue(text, text.contains("classDiscriminator='type',"));
        assertTrue(text, text.contains("useAlternativeNames=true,"));
        assertTrue(text, text.endsWith("classDiscriminatorMode=POLYMORPHIC)"));
    }
}
