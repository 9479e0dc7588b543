// Stand-in for the media engine's local configuration of a media item: where to load it from.
package i1;

import android.net.Uri;
import com.google.common.collect.ImmutableList;
import java.util.List;

public final class x_2 {
    public final Uri a;

    // Only the uri is kept: nothing here loads media.
    public x_2(Uri uri, String mimeType, Object drm, List streamKeys, ImmutableList subtitles, long imageDurationMs) { a = uri; }
}
