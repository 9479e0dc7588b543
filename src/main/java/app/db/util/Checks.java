package app.db.util;

/** Precondition checks for callers' arguments. */
public final class Checks {
    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }
}
