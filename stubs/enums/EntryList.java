// Stand-in for the Kotlin library's EnumEntries type.
package enums;

import java.util.List;

public interface EntryList extends List<Object> {}
