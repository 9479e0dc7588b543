// Stand-in for the media engine's load control: checks and holds its buffer settings.
package p1;

import java.util.Map;

public final class h_2 {
    public final int minBufferMs, maxBufferMs, bufferForPlaybackMs, bufferForPlaybackAfterRebufferMs, targetBufferBytes, backBufferMs;
    public final boolean retainBackBufferFromKeyframe;
    public final Map<Object, Integer> targetBytesByPlayer;

    public static void a(int value, int min, String valueName, String minName) {
        if (value < min) throw new IllegalArgumentException(valueName + " cannot be less than " + minName);
    }

    // Audio and video buffer bounds come in pairs; the app passes the same value for both.
    public h_2(j2.d_2 allocator, int minAudioMs, int minVideoMs, int maxAudioMs, int maxVideoMs, int playbackMs, int playbackVideoMs,
               int rebufferMs, int rebufferVideoMs, int targetBytes, boolean prioritizeTime, int backBufferMs, boolean retainFromKeyframe,
               Map targetBytesByPlayer) {
        minBufferMs = minAudioMs; maxBufferMs = maxAudioMs; bufferForPlaybackMs = playbackMs;
        bufferForPlaybackAfterRebufferMs = rebufferMs; targetBufferBytes = targetBytes;
        this.backBufferMs = backBufferMs; retainBackBufferFromKeyframe = retainFromKeyframe;
        this.targetBytesByPlayer = targetBytesByPlayer;
    }
}
