// Stand-in for the media engine's audio attributes; only the default preset is used.
package i1;

public final class f {
    public static final f c = new f();
}
