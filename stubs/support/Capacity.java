// Stand-in for CameraX's ring-buffer size: the most entries a buffer keeps.
package support;

public final class Capacity {
    public final int value;

    public Capacity(int value) {
        this.value = value;
    }
}
