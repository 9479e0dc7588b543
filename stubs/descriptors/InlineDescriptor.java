// Stand-in for the serialization library's inline descriptor.
package descriptors;

import serial.Serializer;

public final class InlineDescriptor {
    public final String serialName;
    public final Serializer inner;

    public InlineDescriptor(String serialName, Serializer inner) {
        this.serialName = serialName;
        this.inner = inner;
    }
}
