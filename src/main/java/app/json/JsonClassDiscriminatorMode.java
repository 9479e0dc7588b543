package app.json;

import enums.ArrayEntryList;
import enums.EntryList;

public enum JsonClassDiscriminatorMode {
    NONE,
    ALL_JSON_OBJECTS,
    POLYMORPHIC;
    static {
        JsonClassDiscriminatorMode[] allValues = values();
        // Built once at class initialisation from a fresh values() array.
        $ENTRIES = new ArrayEntryList(allValues);
    }
    private static final EntryList $ENTRIES;
}
