// Stand-in for the media engine's track-selection parameters builder: a mutable copy of the parameters.
package i2;

import i1.u0_2;
import i1.v0_2;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class j_2 {
    public int a = Integer.MAX_VALUE, b = Integer.MAX_VALUE;   // max video width, height
    public boolean x, u;
    public HashMap<u0_2, v0_2> v = new HashMap<>();            // overrides by group
    Set<Integer> w = new HashSet<>();                          // disabled track types
    List<String> textLanguages = List.of();

    j_2() {}

    public j_2(k_2 p) {
        a = p.a; b = p.b; x = p.x; u = p.u;
        v = new HashMap<>(p.v); w = new HashSet<>(p.w); textLanguages = p.textLanguages;
    }

    // Drops the overrides for groups of this track type.
    public void a(int type) { v.keySet().removeIf(g -> g.c == type); }

    public void c(String... languages) { textLanguages = List.of(languages); }

    public void d(int type, boolean disabled) {
        if (disabled) w.add(type); else w.remove(type);
    }
}
