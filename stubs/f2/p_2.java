// Stand-in for the media engine's supplier of a fixed value (here the load control).
package f2;

import java.util.function.Supplier;

public final class p_2 implements Supplier<Object> {
    final Object v;

    public p_2(int kind, Object v) { this.v = v; }

    public Object get() { return v; }
}
