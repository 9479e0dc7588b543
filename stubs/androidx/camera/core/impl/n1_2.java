// Stand-in for CameraX's use-case config: carried by the attach entries, never read here.
package androidx.camera.core.impl;

public final class n1_2 {
}
