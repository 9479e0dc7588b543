// Stand-in for a downloader plug-in's holder of its store lock and its callback channel.
package callbacks;

import io.flutter.plugin.common.MethodChannel;
import sync.Guard;

public final class FileStoreHolder {
    public static final Guard guard = new Guard();
    public static MethodChannel methodChannel;
}
