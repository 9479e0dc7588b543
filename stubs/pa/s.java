// Stand-in for the Kotlin collections' empty map: holds nothing, refuses changes.
package pa;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.Set;

public final class s extends AbstractMap<Object, Object> {
    public static final s O = new s();

    @Override
    public Set<Entry<Object, Object>> entrySet() { return Collections.emptySet(); }
}
