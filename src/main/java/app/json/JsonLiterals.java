/*
 * Keeps one shared inline descriptor that wraps TextSerializer under the unquoted-literal serial
 * name.
 */
package app.json;

import descriptors.Descriptors;
import descriptors.InlineDescriptor;
import descriptors.TextSerializer;

public abstract class JsonLiterals {
    public static final InlineDescriptor unquotedLiteralDescriptor = Descriptors.inlinePrimitive("kotlinx.serialization.json.JsonUnquotedLiteral", TextSerializer.INSTANCE);
}
