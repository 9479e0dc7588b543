// Stand-in for the media engine's seek parameters; only the default preset is used.
package p1;

public final class n1_2 {
    public static final n1_2 d = new n1_2();
}
