// Stand-in for the Kotlin runtime's null-check failure helper.
package errors;

public final class Failures {
    public static void throwNullPointer(String message) {
        throw new NullPointerException(message);
    }
}
