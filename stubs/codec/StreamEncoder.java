// Stand-in for the JSON library's encoder (strings only).
package codec;

import app.json.Json;
import kotlinx.serialization.json.JsonElementKt;
import serial.Serializer;

public final class StreamEncoder {
    private final BufferWriter writer;

    public StreamEncoder(BufferWriter writer, Json json, StructureMode mode, StreamEncoder[] cache) {
        this.writer = writer;
    }

    public void encode(Serializer serializer, Object value) {
        serializer.serialize(this, value);
    }

    // JsonPrimitive prints the quoted, escaped form.
    public void encodeString(String value) {
        writer.buffer.append(JsonElementKt.JsonPrimitive(value).toString());
    }
}
