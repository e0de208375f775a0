/*
 * Runs one update and one draw per pass, then sleeps a fixed 33 ms whatever the frame took, until
 * running is cleared or the thread is interrupted. elapsedMillis counts from this thread's
 * construction, so a new thread started for a new surface restarts that count.
 */
package gamecell.motupatluarcher;

import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.SurfaceHolder;

/**
 * The game loop: each frame updates the active screen, then draws it on the surface's canvas.
 */
public class GameThread extends Thread {

    /** Milliseconds since the thread started; GameScene counts its waves from it. */
    public static long elapsedMillis;

    static final long FRAME_MILLIS = 33;

    final SurfaceHolder holder;
    final long startTime = SystemClock.uptimeMillis();
    volatile boolean running = true;

    public GameThread(SurfaceHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {

        while (running) {

            // lockCanvas can return null, for example when the surface is not ready; the frame
            // still updates, and nothing is posted.
            Canvas canvas = holder.lockCanvas();
            frame(canvas);
            if (canvas != null) holder.unlockCanvasAndPost(canvas);

            try {
                sleep(FRAME_MILLIS);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /** One frame: update with the current time, and draw when there is a canvas to draw on. */
    void frame(Canvas canvas) {

        long now = SystemClock.uptimeMillis();
        elapsedMillis = now - startTime;
        GameState.update(now);
        if (canvas != null) GameState.draw(canvas);
    }
}
