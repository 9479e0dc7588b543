// Stand-in for the media engine's player listener: the callbacks the app overrides.
package i1;

public interface m0_2 {
    default void D(int state) {}
    default void a(d1_2 size) {}
    default void P(boolean isPlaying) {}
    default void G(j0_2 error) {}
    default void d(a1_2 tracks) {}
    default void y(k1.c_2 cues) {}
}
