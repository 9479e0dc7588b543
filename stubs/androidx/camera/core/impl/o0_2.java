// Stand-in for CameraX's zero-shutter-lag session config: a field type only.
package androidx.camera.core.impl;

public final class o0_2 {
}
