// Stand-in for the JSON library's string lexer (strings and end of input only).
package lexer;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import kotlin.jvm.internal.StringCompanionObject;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.json.Json;

public final class StringLexer {
    // Blanks, then a quoted string; unescaping is left to the JSON library. Unrolled and possessive, so the
    // regex engine recurses once per escape, not once per char.
    private static final Pattern STRING = Pattern.compile("[ \t\n\r]*(\"[^\"\\\\]*+(?:\\\\.[^\"\\\\]*+)*+\")");
    private final String s;
    public int position;

    public StringLexer(String s) {
        this.s = s;
    }

    // 10 at the end; otherwise consumes the next non-blank char.
    public int nextToken() {
        while (position < s.length() && " \t\n\r".indexOf(s.charAt(position)) >= 0) {
            position++;
        }
        if (position == s.length()) {
            return 10;
        }
        position++;
        return 0;
    }

    public String consumeString() {
        Matcher m = STRING.matcher(s).region(position, s.length());
        if (!m.lookingAt()) {
            fail(this, "Expected a string", 0, 6);
        }
        position = m.end();
        return Json.Default.decodeFromString(BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE), m.group(1));
    }

    // Mask bit 2 means no position was given: the lexer's own is used.
    public static void fail(StringLexer lexer, String message, int position, int mask) {
        throw new IllegalArgumentException(message + " at offset " + ((mask & 2) != 0 ? lexer.position : position));
    }
}
