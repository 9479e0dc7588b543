// Stand-in for the JSON library's decoder (strings only).
package codec;

import app.json.Json;
import lexer.StringLexer;
import serial.Serializer;

public final class StreamDecoder {
    private final StringLexer lexer;

    public StreamDecoder(Json json, StructureMode mode, StringLexer lexer, String descriptor) {
        this.lexer = lexer;
    }

    public Object decode(Serializer deserializer) {
        return deserializer.deserialize(this);
    }

    /**
     * Always strict here, unlike the library's decoder, which also accepts unquoted strings when
     * its Json configuration is lenient.
     */
    public String decodeString() {
        return lexer.consumeString();
    }
}
