// Stand-in for the Kotlin text library's trim: drops leading and trailing whitespace or space characters.
package lb;

public final class l_2 {
    public static CharSequence z(CharSequence s) {
        int start = 0, end = s.length();
        while (start < end && blank(s.charAt(start))) start++;
        while (end > start && blank(s.charAt(end - 1))) end--;
        return s.subSequence(start, end);
    }

    static boolean blank(char c) { return Character.isWhitespace(c) || Character.isSpaceChar(c); }
}
