// Stand-in for the JSON library's write mode.
package codec;

import java.util.Arrays;
import java.util.List;

public enum StructureMode {
    OBJ;

    public static List<StructureMode> getEntries() {
        return Arrays.asList(values());
    }
}
