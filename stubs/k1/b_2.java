// Stand-in for the media engine's subtitle cue: its text, if any.
package k1;

public final class b_2 {
    public final CharSequence a;

    public b_2(CharSequence text) { a = text; }
}
