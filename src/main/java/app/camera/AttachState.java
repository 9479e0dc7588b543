package app.camera;

import androidx.camera.core.impl.f1_2;
import androidx.camera.core.impl.l1_2;
import androidx.camera.core.impl.n1_2;

import java.util.LinkedHashMap;

/**
 * Attach entries by use-case id, in attach order. Callers set c (attached) and d (active).
 */
public final class AttachState {
    public final LinkedHashMap<String, l1_2> entries = new LinkedHashMap<>();

    public boolean isAttached(String id) {
        l1_2 entry = entries.get(id);
        return entry != null && entry.c;
    }

    // Only the configs are replaced: ACTIVE sets d just before, so c and d are kept. An unknown id
    // is left alone; ACTIVE creates its entry first.
    public void update(String id, f1_2 sessionConfig, n1_2 useCaseConfig) {
        l1_2 entry = entries.get(id);
        if (entry != null) {
            entry.a = sessionConfig;
            entry.b = useCaseConfig;
        }
    }
}
