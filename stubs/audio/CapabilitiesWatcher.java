// Stand-in for the media player engine's audio capabilities receiver: the routed device and current capabilities.
package audio;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioDeviceInfo;

public final class CapabilitiesWatcher {
    public final Context context;
    public final AudioAttributes attributes;
    public AudioDeviceInfo routedDevice;
    public Capabilities capabilities;

    public CapabilitiesWatcher(Context context, AudioAttributes attributes) {
        this.context = context;
        this.attributes = attributes;
    }

    public void onChanged(Capabilities capabilities) {
        this.capabilities = capabilities;
    }
}
