// Stand-in for CameraX's use-case attach entry: a use case's configs and its attached and active flags.
package androidx.camera.core.impl;

public final class UseCaseAttachInfo {
    public f1_2 sessionConfig;
    public n1_2 useCaseConfig;
    public boolean attached;
    public boolean active;

    public UseCaseAttachInfo(f1_2 sessionConfig, n1_2 useCaseConfig) {
        this.sessionConfig = sessionConfig;
        this.useCaseConfig = useCaseConfig;
    }
}
