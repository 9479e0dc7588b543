// Stand-in for the plug-in's preferences accessor: the app's default SharedPreferences.
package prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class Preferences {
    public static SharedPreferences of(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }
}
