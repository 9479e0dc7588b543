// Stand-in for the media engine's current tracks: a list of played track groups.
package i1;

import com.google.common.collect.ImmutableList;

public final class a1_2 {
    public static final a1_2 b = new a1_2(ImmutableList.of());

    public final ImmutableList<z0> a;

    public a1_2(ImmutableList<z0> groups) { a = groups; }
}
