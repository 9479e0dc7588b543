// Stand-in for the serialization library's descriptor factories.
package descriptors;

import serial.Serializer;

public final class Descriptors {
    public static InlineDescriptor inlinePrimitive(String name, Serializer inner) {
        return new InlineDescriptor(name, inner);
    }
}
