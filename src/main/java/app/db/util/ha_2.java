package app.db.util;

/** Precondition check the player builder uses before it is configured. */
public final class ha_2 {

    public static void p(boolean ok) {
        if (!ok) throw new IllegalStateException();
    }
}
