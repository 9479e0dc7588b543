// Stand-in for the Kotlin collections' mapOf: an ordered map of the pairs, null values kept.
package pa;

import java.util.LinkedHashMap;
import java.util.Map;

public final class v_2 {
    public static Map c(oa.f... pairs) {
        Map map = new LinkedHashMap();
        for (oa.f p : pairs) map.put(p.a, p.b);
        return map;
    }
}
