// Stand-in for CameraX's capture processor: keeps each result it is given, in order.
package session;

import java.util.ArrayList;
import java.util.List;

public final class CaptureProcessor {
    public final List<ResultPacket> results = new ArrayList<>();

    public void onResult(ResultPacket result) {
        results.add(result);
    }
}
