// Stand-in for the media engine's track selector result: the tracks it chose.
package i2;

public final class SelectorResult {
    public final i1.a1_2 d;

    public SelectorResult(i1.a1_2 tracks) { d = tracks; }
}
