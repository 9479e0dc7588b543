// Stand-in for the support library's font-loading callback: told the typeface once it is loaded.
package font;

import android.graphics.Typeface;

public interface FontCallback {
    void onTypeface(Typeface typeface);
}
