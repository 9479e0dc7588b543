package app.camera;

import android.util.Log;

import androidx.camera.core.impl.UseCaseAttachInfo;

import app.db.util.RepeatingSession;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A camera's use-case bookkeeping. The session config lists the use cases that are both attached
 * and active; openConfig is the config the open session streams to, null while none is open.
 */
public final class CameraImpl {
    public RepeatingSession repeatingSession;
    public final AttachState attachState = new AttachState();
    public CameraState state = CameraState.INITIALIZED;
    public List<String> sessionConfig = new ArrayList<>();
    public List<String> openConfig;

    // Identity-based, so the key stays the same for the session's whole life.
    public static String repeatingSessionId(RepeatingSession session) {
        return "RepeatingSession@" + Integer.toHexString(System.identityHashCode(session));
    }

    public void log(String message, Throwable error) {
        Log.d("CameraImpl", message, error);
    }

    public void updateSessionConfig() {
        List<String> ids = new ArrayList<>();
        for (Map.Entry<String, UseCaseAttachInfo> e : attachState.entries.entrySet()) {
            if (e.getValue().attached && e.getValue().active) {
                ids.add(e.getKey());
            }
        }
        sessionConfig = ids;
    }

    // A repeating session whose use case is no longer attached is dropped.
    public void syncRepeatingUseCase() {
        if (repeatingSession != null && !attachState.isAttached(repeatingSessionId(repeatingSession))) {
            repeatingSession = null;
        }
    }

    public void resetSession() {
        openConfig = null;
    }

    public void openSession() {
        openConfig = sessionConfig;
    }
}
