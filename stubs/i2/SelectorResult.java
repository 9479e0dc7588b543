// Stand-in for the media engine's track selector result: the tracks it chose.
package i2;

public final class SelectorResult {
    public final i1.Tracks d;

    public SelectorResult(i1.Tracks tracks) { d = tracks; }
}
