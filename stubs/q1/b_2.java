// Stand-in for the media engine's analytics listener: the callbacks the app overrides.
package q1;

public interface b_2 {
    default void E(int frameCount, long offsetUs, a_2 time) {}
    default void H(a_2 time, int droppedFrames) {}
    default void J(a_2 time, i1.q_2 videoFormat) {}
    default void L(a_2 time, long bufferSize) {}
    default void O(a_2 time, String videoDecoder) {}
    default void h(a_2 time, p1.c_2 decoderCounters) {}
}
