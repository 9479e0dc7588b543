// Stand-in for kotlin.text's Charsets: the default text encoding.
package text;

import java.nio.charset.Charset;

public final class TextEncoding {
    public static final Charset DEFAULT = kotlin.text.Charsets.UTF_8;
}
