/*
 * Builds the shared paints, the art, the sounds and the first strip load, and ties the game loop's
 * life to the surface's. A new GameThread starts with each created surface and is stopped and
 * joined when that surface goes away. Touches arrive on the UI thread, are sorted by action and
 * passed to GameState.
 */
package gamecell.motupatluarcher;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * The game's surface. It runs a GameThread while the surface exists, hands touches to the
 * active screen through GameState, and starts the first load of the monster strips.
 */
public class GamePanel extends SurfaceView implements SurfaceHolder.Callback {

    public static Resources resources;
    public static Paint titlePaint;
    /** Shared by the screens' texts; each caller sets its colour before it draws. */
    public static Paint scriptPaint;
    public static int coins;

    GameThread thread;

    public GamePanel(Context context) {

        super(context);
        getHolder().addCallback(this);

        titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        titlePaint.setColor(Color.WHITE);
        scriptPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // GameState.width and resources must be set before construction, as MainActivity does,
        // because the text size and the decodes read them.
        scriptPaint.setTextSize(GameState.width * 0.03f);
        scriptPaint.setFakeBoldText(true);

        GameState.backgroundBitmap = BitmapFactory.decodeResource(resources, R.drawable.background);
        GameState.healthBitmap = BitmapFactory.decodeResource(resources, R.drawable.health);
        SoundManager.load(context);

        new LevelSpawner().startLoading();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {

        thread = new GameThread(holder);
        thread.start();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // The game keeps the size read at start.
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

        // running ends the loop, interrupt wakes its sleep, and join waits so that no frame draws
        // on a surface that is gone.
        thread.running = false;
        thread.interrupt();
        try {
            thread.join();
        } catch (InterruptedException e) {
            // Restores the interrupt flag that the catch cleared.
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {

        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                GameState.onTouchDown(e);
                break;
            case MotionEvent.ACTION_MOVE:
                GameState.onTouchMove(e);
                break;
            case MotionEvent.ACTION_UP:
                GameState.onTouchUp(e);
                break;
        }
        // Returning true for every action keeps the view receiving the rest of each gesture; other
        // actions, such as a cancel, are ignored.
        return true;
    }
}
