// Stand-in for kotlin.text's String.toIntOrNull: base 10, null for junk or overflow.
package text;

public final class IntParsing {
    public static Integer toIntOrNull(String s) {
        return kotlin.text.StringsKt.toIntOrNull(s);
    }
}
