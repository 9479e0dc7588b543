// Stand-in for the media engine's player builder: collects the parts and builds the player once.
package p1;

import android.content.Context;
import java.util.function.Supplier;

public final class l_2 {
    public boolean w;        // built
    public Supplier f_2;     // load control
    f2.r_2 mediaSources;
    i2.r_2 trackSelector;

    public l_2(Context context) {}

    public void b(f2.r_2 factory) { mediaSources = factory; }

    public void c(i2.r_2 selector) { trackSelector = selector; }

    public ExoPlayerImpl a() {
        if (w) throw new IllegalStateException();
        w = true;
        return new ExoPlayerImpl(mediaSources, trackSelector, (h_2) f_2.get());
    }
}
