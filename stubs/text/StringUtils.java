// Stand-in for kotlin.text's String.take: the first n characters.
package text;

public final class StringUtils {
    public static String take(String s, int n) {
        return kotlin.text.StringsKt.take(s, n);
    }
}
