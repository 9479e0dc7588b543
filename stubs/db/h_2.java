// Stand-in for the Kotlin runtime's intrinsics: null-safe equality.
package db;

import java.util.Objects;

public final class h_2 {
    public static boolean a(Object x, Object y) { return Objects.equals(x, y); }
}
