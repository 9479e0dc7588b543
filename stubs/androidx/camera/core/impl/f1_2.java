// Stand-in for CameraX's session config: carried by the attach entries, never read here.
package androidx.camera.core.impl;

public final class f1_2 {
}
