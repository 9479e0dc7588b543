// Stand-in for CameraX's capture callback: keeps each event it is given, in order.
package androidx.camera.core.impl;

import java.util.ArrayList;
import java.util.List;

public final class CaptureCallback {
    public final List<Object> events = new ArrayList<>();

    public void onEvent(Object event) {
        events.add(event);
    }
}
