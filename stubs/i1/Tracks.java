// Stand-in for the media engine's current tracks: a list of played track groups.
package i1;

import com.google.common.collect.ImmutableList;

public final class Tracks {
    public static final Tracks EMPTY = new Tracks(ImmutableList.of());

    public final ImmutableList<z0> a;

    public Tracks(ImmutableList<z0> groups) { a = groups; }
}
