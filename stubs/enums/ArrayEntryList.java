// Stand-in for the Kotlin library's EnumEntries: a read-only list.
package enums;

import java.util.AbstractList;

public final class ArrayEntryList extends AbstractList<Object> implements EntryList {
    private final Object[] values;

    public ArrayEntryList(Object[] values) {
        this.values = values.clone();
    }

    public Object get(int index) {
        return values[index];
    }

    public int size() {
        return values.length;
    }
}
