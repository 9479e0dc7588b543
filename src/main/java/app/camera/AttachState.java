package app.camera;

import androidx.camera.core.impl.UseCaseAttachInfo;
import androidx.camera.core.impl.f1_2;
import androidx.camera.core.impl.n1_2;

import java.util.LinkedHashMap;

/**
 * Attach entries by use-case id, in attach order. Callers set attached and active.
 */
public final class AttachState {
    public final LinkedHashMap<String, UseCaseAttachInfo> entries = new LinkedHashMap<>();

    public boolean isAttached(String id) {
        UseCaseAttachInfo entry = entries.get(id);
        return entry != null && entry.attached;
    }

    // Only the configs are replaced: ACTIVE sets active just before, so both flags are kept. An
    // unknown id is left alone; ACTIVE creates its entry first.
    public void update(String id, f1_2 sessionConfig, n1_2 useCaseConfig) {
        UseCaseAttachInfo entry = entries.get(id);
        if (entry != null) {
            entry.sessionConfig = sessionConfig;
            entry.useCaseConfig = useCaseConfig;
        }
    }
}
