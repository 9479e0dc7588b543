// Stand-in for the media engine's track selector: holds the parameters it is given.
package i2;

import android.content.Context;

public final class r_2 {
    k_2 params = new k_2(new j_2());

    public r_2(Context context) {}

    public k_2 d() { return params; }

    public void i(k_2 p) { params = p; }
}
