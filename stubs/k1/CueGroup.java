// Stand-in for the media engine's cue group: the cues shown now.
package k1;

import java.util.List;

public final class CueGroup {
    public final List a;

    public CueGroup(List cues) { a = cues; }
}
