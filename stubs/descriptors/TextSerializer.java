// Stand-in for the serialization library's String serializer.
package descriptors;

import codec.StreamDecoder;
import codec.StreamEncoder;
import serial.Serializer;

public final class TextSerializer implements Serializer {
    public static final TextSerializer INSTANCE = new TextSerializer();

    /**
     * A bare name here; the library returns a descriptor.
     */
    public String descriptor() {
        return "kotlin.String";
    }

    public void serialize(StreamEncoder encoder, Object value) {
        encoder.encodeString((String) value);
    }

    public Object deserialize(StreamDecoder decoder) {
        return decoder.decodeString();
    }
}
