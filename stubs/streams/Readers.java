// Stand-in for kotlin.io's Reader.readText: reads all that is left, without closing.
package streams;

import java.io.Reader;

public final class Readers {
    public static String readText(Reader reader) {
        return kotlin.io.TextStreamsKt.readText(reader);
    }
}
