// Stand-in for Kotlin's mapOf: a map of the given pairs in their order.
package collect;

import java.util.LinkedHashMap;
import java.util.Map;

public final class Maps {
    public static Map mapOf(tuple.Entry... entries) {
        Map<Object, Object> map = new LinkedHashMap<>();
        for (tuple.Entry e : entries) {
            map.put(e.key, e.value);
        }
        return map;
    }
}
