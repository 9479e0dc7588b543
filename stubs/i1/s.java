// Stand-in for the media engine's clipping-configuration builder; only its defaults are used.
package i1;

public final class s {
}
