// Stand-in for CameraX's use-case attach entry: a use case's configs and its attached and active flags.
package androidx.camera.core.impl;

public final class l1_2 {
    public f1_2 a;
    public n1_2 b;
    // c: attached, d: active.
    public boolean c;
    public boolean d;

    public l1_2(f1_2 a, n1_2 b) {
        this.a = a;
        this.b = b;
    }
}
