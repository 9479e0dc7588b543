// Stand-in for the compiler's string-concatenation helper: appends the last value and the suffix.
package strings;

public final class StringBuilders {
    public static String finish(StringBuilder sb, int value, String suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }
}
