// Stand-in for Kotlin's mapOf: the player's mapOf under a second name.
package collect;

import java.util.Map;

public final class Maps {
    public static Map mapOf(tuple.Entry... entries) {
        return pa.v_2.c(entries);
    }
}
