// Stand-in for the serialization library's serializer.
package serial;

import codec.StreamDecoder;
import codec.StreamEncoder;

public interface Serializer {
    String descriptor();

    void serialize(StreamEncoder encoder, Object value);

    Object deserialize(StreamDecoder decoder);
}
