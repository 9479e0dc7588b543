// Stand-in for the media engine's player id; only the unset one's name is used, as a map key.
package q1;

public final class k_2 {
    public static final k_2 c = new k_2("");

    public final String a;

    k_2(String name) { a = name; }
}
