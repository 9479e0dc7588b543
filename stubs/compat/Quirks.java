// Stand-in for CameraX's device quirk list: the quirks in force, by class.
package compat;

import java.util.HashMap;
import java.util.Map;

public final class Quirks {
    public static final Map<Class<?>, Object> all = new HashMap<>();
}
