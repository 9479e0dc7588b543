// Stand-in for the media player engine's log tag.
package tags;

public final class Tags {
    public static final String TAG = "PlayerImpl";
}
