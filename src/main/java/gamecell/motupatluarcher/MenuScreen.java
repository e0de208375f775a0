/*
 * Draws the background, the Play button and the sound toggle, and turns a recorded tap into a
 * screen change or a mute flip on the game thread's next update. Its three bitmaps are static and
 * decoded by the first instance only. Progress also draws playBitmap, so a MenuScreen must exist
 * before a Progress is drawn.
 */
package gamecell.motupatluarcher;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.MotionEvent;

/**
 * The menu: Play opens the Progress screen, and the sound button mutes and unmutes the game.
 * Taps are recorded by onTouchDown and acted on in the next update.
 */
public class MenuScreen {

    public static boolean muted;
    public static Bitmap playBitmap;
    public static Bitmap soundOnBitmap;
    public static Bitmap soundOffBitmap;

    float touchX;
    float touchY;
    boolean touchDown;
    RectF playRect;
    RectF soundRect;
    RectF screenRect;

    public MenuScreen() {

        if (playBitmap == null) {
            playBitmap = BitmapFactory.decodeResource(GamePanel.resources, R.drawable.play);
            soundOnBitmap = BitmapFactory.decodeResource(GamePanel.resources, R.drawable.soundon);
            soundOffBitmap = BitmapFactory.decodeResource(GamePanel.resources, R.drawable.soundoff);
        }

        playRect = new RectF(GameState.width * 0.4f, GameState.height * 0.45f, GameState.width * 0.6f, GameState.height * 0.65f);
        soundRect = new RectF(GameState.width * 0.88f, GameState.height * 0.04f, GameState.width * 0.96f, GameState.height * 0.18f);
        screenRect = new RectF(0, 0, GameState.width, GameState.height);
    }

    public void update(long g) {

        if (touchDown) {

            if (playRect.contains(touchX, touchY)) {

                // A Progress built on an earlier visit is reused.
                if (GameState.progressScreen == null) {
                    GameState.progressScreen = new Progress();
                }
                GameState.progressActive = true;
                GameState.menuActive = false;
            }

            else if (soundRect.contains(touchX, touchY)) muted = !muted;

            // The flag is cleared even for a tap outside both buttons, so each tap is acted on
            // once.
            touchDown = false;
        }
    }

    public void draw(Canvas canvas) {

        canvas.drawBitmap(GameState.backgroundBitmap, null, screenRect, null);
        canvas.drawBitmap(playBitmap, null, playRect, null);
        canvas.drawBitmap(muted ? soundOffBitmap : soundOnBitmap, null, soundRect, null);
    }

    public void onTouchDown(MotionEvent e) {

        // Only the last down before an update counts; an earlier one is overwritten.
        touchDown = true;
        touchX = e.getX();
        touchY = e.getY();
    }
}
