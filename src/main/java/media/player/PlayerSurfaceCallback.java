// The app's own surface holder callback (API 28 path): hands the holder's surface to the view's player.
package media.player;

import android.view.SurfaceHolder;

public final class PlayerSurfaceCallback implements SurfaceHolder.Callback {
    final VideoPlayer vp;

    public PlayerSurfaceCallback(int kind, Object vp) { this.vp = (VideoPlayer) vp; }

    public void surfaceCreated(SurfaceHolder holder) { vp.player.setVideoOutput(holder.getSurface()); }

    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) { vp.player.setSurfaceSize(width, height); }

    public void surfaceDestroyed(SurfaceHolder holder) { vp.player.setVideoOutput(null); }
}
