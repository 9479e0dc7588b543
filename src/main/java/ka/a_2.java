// The app's own surface holder callback (API 28 path): hands the holder's surface to the view's player.
package ka;

import android.view.SurfaceHolder;
import media.player.VideoPlayer;

public final class a_2 implements SurfaceHolder.Callback {
    final VideoPlayer vp;

    public a_2(int kind, Object vp) { this.vp = (VideoPlayer) vp; }

    public void surfaceCreated(SurfaceHolder holder) { vp.player.I(holder.getSurface()); }

    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) { vp.player.v(width, height); }

    public void surfaceDestroyed(SurfaceHolder holder) { vp.player.I(null); }
}
