// Stand-in for the Kotlin collections' joinToString with default arguments.
package pa;

import java.util.StringJoiner;

public final class j_2 {
    // Set mask bits ask for defaults: 1 separator ", ", 2 prefix "", 4 postfix ""; no caller passes a limit or transform.
    public static String m(Iterable items, CharSequence separator, CharSequence prefix, CharSequence postfix, Object transform, int mask) {
        StringJoiner out = new StringJoiner((mask & 1) != 0 ? ", " : separator, (mask & 2) != 0 ? "" : prefix, (mask & 4) != 0 ? "" : postfix);
        for (Object o : items) out.add(String.valueOf(o));
        return out.toString();
    }
}
