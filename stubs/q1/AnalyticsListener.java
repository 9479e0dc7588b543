// Stand-in for the media engine's analytics listener: the callbacks the app overrides.
package q1;

public interface AnalyticsListener {
    default void onVideoFrameProcessingOffset(int frameCount, long offsetUs, EventTime time) {}
    default void onDroppedVideoFrames(EventTime time, int droppedFrames) {}
    default void onVideoInputFormatChanged(EventTime time, i1.Format videoFormat) {}
    default void onAudioUnderrun(EventTime time, long bufferSize) {}
    default void onVideoDecoderInitialized(EventTime time, String videoDecoder) {}
    default void onVideoDisabled(EventTime time, p1.DecoderCounters decoderCounters) {}
}
