/*
 * Sends each update, draw and touch to whichever screen flag is set. The flags are checked in the
 * fixed order game, result, menu, progress, so if more than one is set the first true one wins.
 * With no flag set, draw shows the loading bar, and update builds and turns on the menu once
 * loadProgress reaches 100. Move touches reach only the game; up touches reach only the game and
 * the result screen.
 */
package gamecell.motupatluarcher;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;

/**
 * Screen size, shared art, and the one active screen: updates, draws and touches go to it. Until
 * the first load of the monster strips ends, a loading bar shows; then the menu.
 */
public class GameState {

    public static float width, height;
    public static int sdkVersion;
    /** Below 2 the monsters walk 1.5 px a frame, else 4. */
    public static int speed;

    public static Bitmap healthBitmap;
    public static Bitmap backgroundBitmap;

    public static boolean gameActive, resultActive, menuActive, progressActive;

    public static GameScene gameScene;
    public static LevelResultScreen resultScreen;
    public static MenuScreen menuScreen;
    public static Progress progressScreen;

    static final Paint loadingPaint = new Paint();

    // Updates and draws run on the GameThread, touches on the UI thread: the lock keeps each
    // whole.
    static synchronized void update(long time) {

        if (gameActive) gameScene.update(time);
        else if (resultActive) resultScreen.update(time);
        else if (menuActive) menuScreen.update(time);
        else if (progressActive) progressScreen.update(time);
        else if (LevelSpawner.loadProgress >= 100) {
            // This runs only while every flag is false and the first load is done; until then,
            // touches reach no screen.
            menuScreen = new MenuScreen();
            menuActive = true;
        }
    }

    static synchronized void draw(Canvas canvas) {

        if (gameActive) gameScene.draw(canvas);
        else if (resultActive) resultScreen.draw(canvas);
        else if (menuActive) menuScreen.draw(canvas);
        else if (progressActive) progressScreen.draw(canvas);
        else {
            canvas.drawColor(Color.BLACK);
            loadingPaint.setColor(Color.DKGRAY);
            canvas.drawRect(width * 0.2f, height * 0.48f, width * 0.8f, height * 0.52f, loadingPaint);
            loadingPaint.setColor(Color.GREEN);
            // The bar's right edge covers 0.6 of the width: at loadProgress 50 it stops at 0.5 of
            // the width, and at 100 it fills the grey track.
            canvas.drawRect(width * 0.2f, height * 0.48f,
                    width * (0.2f + 0.6f * LevelSpawner.loadProgress / 100), height * 0.52f, loadingPaint);
        }
    }

    static synchronized void onTouchDown(MotionEvent e) {

        if (gameActive) gameScene.onTouchDown(e);
        else if (resultActive) resultScreen.onTouchDown(e);
        else if (menuActive) menuScreen.onTouchDown(e);
        else if (progressActive) progressScreen.onTouchDown(e);
    }

    static synchronized void onTouchMove(MotionEvent e) {

        if (gameActive) gameScene.onTouchMove(e);
    }

    static synchronized void onTouchUp(MotionEvent e) {

        if (gameActive) gameScene.onTouchUp(e);
        else if (resultActive) resultScreen.onTouchUp(e);
    }
}
