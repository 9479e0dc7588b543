/*
 * Applies one use-case state change to a camera as a Runnable: kind 0 resets the use case, and any
 * other kind marks it active. Both paths log the transition, update the attach state with the use
 * case and its config, and then rebuild the session config. The reset path also re-syncs the
 * repeating use case and resets the session, and it opens a new session only when the camera is
 * already OPENED.
 */
package app.camera;

import androidx.camera.core.impl.UseCaseAttachInfo;

public final class UseCaseStateTask implements Runnable {
    public final int kind;
    public final CameraImpl owner;
    public final String useCaseId;
    public final androidx.camera.core.impl.f1_2 useCase;
    public final androidx.camera.core.impl.n1_2 config;

    public UseCaseStateTask(CameraImpl owner, String useCaseId, androidx.camera.core.impl.f1_2 useCase, androidx.camera.core.impl.n1_2 config, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.useCaseId = useCaseId;
        this.useCase = useCase;
        this.config = config;
    }

    @Override public void run() {
        switch (kind) {
            case 0: {
                CameraImpl cam = owner;
                String id = useCaseId;
                androidx.camera.core.impl.f1_2 uc = useCase;
                androidx.camera.core.impl.n1_2 cfg = config;
                cam.log("Use case " + id + " RESET", null);
                // The attach state is updated first, so the sync, session reset and config rebuild
                // that follow read the new use case and config.
                cam.attachState.update(id, uc, cfg);
                cam.syncRepeatingUseCase();
                cam.resetSession();
                cam.updateSessionConfig();
                // In any other state no session is opened here.
                if (cam.state == CameraState.OPENED) {
                    cam.openSession();
                }
                break;
            }
            default: {
                CameraImpl cam = owner;
                String id = useCaseId;
                androidx.camera.core.impl.f1_2 uc = useCase;
                androidx.camera.core.impl.n1_2 cfg = config;
                cam.log("Use case " + id + " ACTIVE", null);
                UseCaseAttachInfo entry = cam.attachState.entries.get(id);
                // An unknown id gets a fresh entry built from the use case and config, so the
                // active flag below always has an entry to set.
                if (entry == null) {
                    entry = new UseCaseAttachInfo(uc, cfg);
                    cam.attachState.entries.put(id, entry);
                }

                // The counterpart of the INACTIVE path, which clears active and may remove the
                // entry.
                entry.active = true;

                cam.attachState.update(id, uc, cfg);

                cam.updateSessionConfig();
                break;
            }
        }
    }
}
