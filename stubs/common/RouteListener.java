// Stand-in for the media player engine's audio routing listener: the track it watches and where it reports.
package common;

import android.os.Handler;

public final class RouteListener {
    public Handler handler;
    public audio.AudioOutput track;
    public audio.ObjectRef listener;
}
