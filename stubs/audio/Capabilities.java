// Stand-in for the media player engine's audio capabilities: what the routed device can play.
package audio;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioDeviceInfo;

public final class Capabilities {
    public final int deviceType;
    public final int[] encodings;

    private Capabilities(int deviceType, int[] encodings) {
        this.deviceType = deviceType;
        this.encodings = encodings;
    }

    public static Capabilities of(Context context, AudioAttributes attributes, AudioDeviceInfo device) {
        return new Capabilities(device.getType(), device.getEncodings());
    }
}
