// Stand-in for the media engine's live-configuration builder; only its defaults are used.
package i1;

public final class v_2 {
}
