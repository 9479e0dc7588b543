// Stand-in for the media engine's cue group: the cues shown now.
package k1;

import java.util.List;

public final class c_2 {
    public final List a;

    public c_2(List cues) { a = cues; }
}
