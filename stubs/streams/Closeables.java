// Stand-in for kotlin.io's closeFinally: closes, adding a close failure to the cause as suppressed.
package streams;

import java.io.Closeable;

public final class Closeables {
    public static void closeFinally(Closeable closeable, Throwable cause) {
        kotlin.io.CloseableKt.closeFinally(closeable, cause);
    }
}
