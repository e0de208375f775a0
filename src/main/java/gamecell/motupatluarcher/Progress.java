/*
 * Lays out three volley frames and a Play button as fractions of the screen. It draws the chosen
 * volley framed in yellow, with one icon per arrow and its pool count. A tap recorded by
 * onTouchDown is acted on at the next update: a frame sets arrowMode, and Play resets the wave
 * counters, spawns the level and switches to the game. The art and the shake steps are static and
 * set by the first instance; the Play button uses MenuScreen's art.
 */
package gamecell.motupatluarcher;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;

/**
 * The screen before a level: it shows the level to play and the three volleys (2, 3 or 4
 * arrows) with their pools. A tap on a volley picks arrowMode, Play starts the level. It also
 * holds the arrows' art, their pools and the power meter's step sizes.
 */
public class Progress {

    public static Bitmap monsterBitmap;
    public static Bitmap fireArrowBitmap;
    public static Bitmap piercingArrowBitmap;
    public static Bitmap standardArrowBitmap;
    public static Bitmap defaultModeBitmap;
    public static Bitmap specialModeBitmap;
    public static Bitmap fireModeBitmap;

    /** The volley of GameScene's third slot: 2 (fire pool), 3 (piercing pool) or 4 (standard pool). */
    public static int arrowMode = 2;
    public static int ammoSpecial = 5;
    public static int ammoFireArrow = 5;
    public static int ammoFire = 5;
    public static int ammoPiercing = 5;
    public static int ammoStandard = 5;

    public static float shakeStepX;
    public static float shakeStepY;
    public static boolean shakeReset;
    public static boolean volleyPending;

    float touchX;
    float touchY;
    boolean touchDown;
    RectF[] volleyRects = new RectF[3];
    RectF playRect;
    RectF screenRect;
    RectF iconRect;
    Paint framePaint;

    public Progress() {

        if (monsterBitmap == null) {
            monsterBitmap = BitmapFactory.decodeResource(GamePanel.resources, R.drawable.monster4);
            fireArrowBitmap = BitmapFactory.decodeResource(GamePanel.resources, R.drawable.volleyfire);
            piercingArrowBitmap = BitmapFactory.decodeResource(GamePanel.resources, R.drawable.volleypiercing);
            standardArrowBitmap = BitmapFactory.decodeResource(GamePanel.resources, R.drawable.volleystandard);
            defaultModeBitmap = BitmapFactory.decodeResource(GamePanel.resources, R.drawable.arrowdefault);
            specialModeBitmap = BitmapFactory.decodeResource(GamePanel.resources, R.drawable.arrowspecial);
            fireModeBitmap = BitmapFactory.decodeResource(GamePanel.resources, R.drawable.arrowfire);

            // These are computed once, with the art, from the screen size at that time: an 800 x
            // 480 screen gives 7.6 px and 14.4 px.
            shakeStepX = GameState.width * 0.0095f;
            shakeStepY = GameState.height * 0.03f;
        }

        for (int i = 0; i < volleyRects.length; i++) {
            // The frames are 0.16 of the width wide and start 0.22 apart, at 0.2-0.36, 0.42-0.58
            // and 0.64-0.80, so they never overlap and a tap picks at most one.
            volleyRects[i] = new RectF(GameState.width * (0.2f + 0.22f * i), GameState.height * 0.3f,
                    GameState.width * (0.36f + 0.22f * i), GameState.height * 0.6f);
        }
        playRect = new RectF(GameState.width * 0.4f, GameState.height * 0.72f, GameState.width * 0.6f, GameState.height * 0.92f);
        screenRect = new RectF(0, 0, GameState.width, GameState.height);
        iconRect = new RectF();
        framePaint = new Paint();
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(GameState.width * 0.005f);
    }

    public void update(long g) {

        if (touchDown) {

            for (int i = 0; i < volleyRects.length; i++) {
                // Slot indices 0, 1 and 2 map to arrowMode 2, 3 and 4, the number of arrows in the
                // volley.
                if (volleyRects[i].contains(touchX, touchY)) arrowMode = i + 2;
            }

            // Starts the level the way LevelResultScreen's left button does.
            if (playRect.contains(touchX, touchY)) {

                // The wave counters are set before spawnLevel runs; GameScene is built on the
                // first Play and reused for every later level.
                LevelSpawner.wavesLeft = 3;
                LevelSpawner.enemyCount = 0;

                LevelSpawner.spawnLevel();

                if (GameState.gameScene == null) {
                    GameState.gameScene = new GameScene(GamePanel.resources);
                }
                GameState.gameActive = true;
                GameState.progressActive = false;
                // The scene's seconds restart at 0 for each level.
                GameScene.elapsedSeconds = 0;
            }

            touchDown = false;
        }
    }

    public void draw(Canvas canvas) {

        canvas.drawBitmap(GameState.backgroundBitmap, null, screenRect, null);

        GamePanel.scriptPaint.setColor(Color.YELLOW);
        String title = "Level " + MainActivity.level;
        canvas.drawText(title, (GameState.width - GamePanel.scriptPaint.measureText(title)) / 2,
                GameState.height * 0.18f, GamePanel.scriptPaint);

        // icons and pools follow slot order: fire, piercing, standard, for modes 2, 3 and 4.
        Bitmap[] icons = {fireArrowBitmap, piercingArrowBitmap, standardArrowBitmap};
        int[] pools = {ammoFire, ammoPiercing, ammoStandard};

        for (int i = 0; i < volleyRects.length; i++) {

            RectF r = volleyRects[i];
            framePaint.setColor(arrowMode == i + 2 ? Color.YELLOW : Color.GRAY);
            canvas.drawRect(r, framePaint);

            // One icon per arrow of the volley, over the count left in its pool.
            float size = r.width() / 5;
            // Each icon is a fifth of the frame wide and they start half an icon in: in the
            // four-arrow frame the last icon ends at 4.5 fifths, inside the frame, and the
            // two-arrow frame fills 0.5 to 2.5 fifths.
            for (int k = 0; k < i + 2; k++) {
                iconRect.set(r.left + size * (k + 0.5f), r.top + size, r.left + size * (k + 1.5f), r.top + size * 2);
                canvas.drawBitmap(icons[i], null, iconRect, null);
            }

            // The shared paint is set back to white on each pass because the title left it yellow.
            GamePanel.scriptPaint.setColor(Color.WHITE);
            String pool = String.valueOf(pools[i]);
            // The count is centred across the frame and sits one icon width above the frame's
            // bottom.
            canvas.drawText(pool, r.centerX() - GamePanel.scriptPaint.measureText(pool) / 2,
                    r.bottom - size, GamePanel.scriptPaint);
        }

        canvas.drawBitmap(MenuScreen.playBitmap, null, playRect, null);
    }

    public void onTouchDown(MotionEvent e) {

        touchDown = true;
        touchX = e.getX();
        touchY = e.getY();
    }
}
