// Stand-in for the media engine's track-selection parameters: a snapshot of a builder.
package i2;

import i1.u0_2;
import i1.v0_2;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class k_2 {
    public final int a, b;
    public final boolean x, u;
    public final Map<u0_2, v0_2> v;
    public final Set<Integer> w;
    public final List<String> textLanguages;

    public k_2(j_2 p) {
        a = p.a; b = p.b; x = p.x; u = p.u;
        v = new HashMap<>(p.v); w = new HashSet<>(p.w); textLanguages = p.textLanguages;
    }
}
