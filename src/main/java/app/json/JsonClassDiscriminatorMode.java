/*
 * Lists three discriminator modes and caches them as an EnumEntries list in $ENTRIES when the
 * class loads.
 */
package app.json;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum JsonClassDiscriminatorMode {
    NONE,
    ALL_JSON_OBJECTS,
    POLYMORPHIC;
    static {
        JsonClassDiscriminatorMode[] allValues = values();
        $ENTRIES = EnumEntriesKt.enumEntries(allValues);
    }
    private static final EnumEntries $ENTRIES;
}
