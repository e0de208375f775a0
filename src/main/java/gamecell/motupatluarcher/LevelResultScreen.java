/*
 * Shows the level-complete or level-failed card with the level number, coins and score, and acts
 * on taps on its three buttons. onTouchDown only records the tap; the next update call tests it
 * against the button areas and then clears it, so each tap is handled once. Each button resets
 * LevelSpawner.wavesLeft and enemyCount, drops this screen from GameState and switches the active
 * flags to the menu, the progress screen or a new game scene.
 */
package gamecell.motupatluarcher;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.view.MotionEvent;

public class LevelResultScreen {

    // 1 = level complete, 2 = level failed
    public static int resultState = 1;
    /**
     * Written by onTouchDown and read, then zeroed, by update.
     */
    float touchY;
    float touchX;
    RectF bounds;
    boolean touchDown;
    /**
     * Decoded once, when levelFailBitmap is still null, and shared by later instances.
     */
    public static Bitmap levelCompleteBitmap;
    public static Bitmap levelFailBitmap;

    public LevelResultScreen(){

        if (levelFailBitmap == null) {
            levelCompleteBitmap = BitmapFactory.decodeResource(GamePanel.resources, R.drawable.levelcomplete);
            levelFailBitmap = BitmapFactory.decodeResource(GamePanel.resources, R.drawable.levelfail);
        }

        bounds = new RectF();
    }

    public void drawBitmapInRect(float l, float t, float r, float b, Canvas canvas, Bitmap b1){

        bounds.set(l, t, r, b);
        canvas.drawBitmap(b1, null, bounds, null);
    }

    /**
     * All three buttons share the row from 76% to 86% of the height. The columns are 32–44% for
     * play, 48–60% for the menu and 63–75% for progress. A tap outside them is still consumed.
     */
    public void update(long g){

        if (touchDown){

            if (touchX >= GameState.width * 0.48f && touchX <= GameState.width * 0.60f
                    && touchY >= GameState.height * 0.76f && touchY <= GameState.height * 0.86f){

                // Every button resets wavesLeft to 3 and enemyCount to 0 before leaving this screen.
                LevelSpawner.wavesLeft = 3;
                LevelSpawner.enemyCount = 0;

                GameState.resultScreen = null;
                if (GameState.menuScreen == null){
                    GameState.menuScreen = new MenuScreen();
                }
                GameState.menuActive = true;
                GameState.resultActive = false;
            }

            else if (touchX >= GameState.width * 0.63f && touchX <= GameState.width * 0.75f
                    && touchY >= GameState.height * 0.76f && touchY <= GameState.height * 0.86f){

                LevelSpawner.wavesLeft = 3;
                LevelSpawner.enemyCount = 0;

                GameState.resultScreen = null;
                if (GameState.progressScreen == null){
                    GameState.progressScreen = new Progress();
                }
                GameState.progressActive = true;
                GameState.resultActive = false;
            }

            else if (touchX >= GameState.width * 0.32f && touchX <= GameState.width * 0.44f
                    && touchY >= GameState.height * 0.76f && touchY <= GameState.height * 0.86f){

                // The complete and failed branches run the same steps.
                if (resultState == 1){

                    LevelSpawner.wavesLeft = 3;
                    LevelSpawner.enemyCount = 0;

                    // The level is spawned before the game scene is created or reused.
                    LevelSpawner.spawnLevel();

                    GameState.resultScreen = null;
                    // GameScene.update nulls the scene when a level ends, so this normally builds
                    // a fresh one.
                    if (GameState.gameScene == null){
                        GameState.gameScene = new GameScene(GamePanel.resources);
                    }
                    GameState.gameActive = true;
                    GameState.resultActive = false;
                    // elapsedSeconds is static and outlives the scene.
                    GameScene.elapsedSeconds = 0;
                }

                else if (resultState == 2){

                    LevelSpawner.wavesLeft = 3;
                    LevelSpawner.enemyCount = 0;

                    LevelSpawner.spawnLevel();

                    GameState.resultScreen = null;
                    if (GameState.gameScene == null){
                        GameState.gameScene = new GameScene(GamePanel.resources);
                    }
                    GameState.gameActive = true;
                    GameState.resultActive = false;
                    GameScene.elapsedSeconds = 0;

                }

            }

            touchX = 0;
            touchY = 0;
            touchDown = false;

            // When Progress.shakeReset is set, the power bar steps go back to 0.95% of the width
            // and 3% of the height, which sets how fast GameScene fills the meter.
            if (Progress.shakeReset) {
                Progress.shakeReset = false;
                Progress.shakeStepX = GameState.width * 0.0095f;
                Progress.shakeStepY = GameState.height * 0.03f;
            }
        }
    }

    public void draw(Canvas canvas){

        drawBitmapInRect(0, 0, GameState.width, GameState.height, canvas, GameState.backgroundBitmap);

        // A resultState other than 1 or 2 draws no card.
        switch (resultState){

            case 1:
                drawBitmapInRect(GameState.width * 0.3125f, GameState.height * 0.08f,
                        GameState.width * 0.7625f, GameState.height * 0.88f, canvas, levelCompleteBitmap);
                break;

            case 2:
                drawBitmapInRect(GameState.width * 0.3125f, GameState.height * 0.08f,
                        GameState.width * 0.7625f, GameState.height * 0.88f, canvas, levelFailBitmap);
                break;
        }

        GamePanel.scriptPaint.setColor(Color.YELLOW);

        // Text is centred by moving left by half its measured width; the level number is centred
        // at 54.5% of the width.
        canvas.drawText(String.valueOf(MainActivity.tempLevel),
                GameState.width * 0.545f - GamePanel.scriptPaint.measureText(String.valueOf(MainActivity.tempLevel)) / 2,
                GameState.height * 0.185f, GamePanel.scriptPaint);

        GamePanel.scriptPaint.setColor(Color.rgb(114, 60, 23));

        canvas.drawText(String.valueOf(GamePanel.coins), GameState.width * 0.6f -
                GamePanel.scriptPaint.measureText(String.valueOf(GamePanel.coins)) / 2,
                GameState.height * 0.56f, GamePanel.scriptPaint);

        canvas.drawText(String.valueOf(GameScene.score), GameState.width * 0.6f -
                GamePanel.scriptPaint.measureText(String.valueOf(GameScene.score)) / 2,
                GameState.height * 0.48f, GamePanel.scriptPaint);
    }

    public void onTouchDown(MotionEvent e){

        touchDown = true;
        touchX = e.getX();
        touchY = e.getY();
    }

    /**
     * Buttons act on touch down through update, so release does nothing.
     */
    public void onTouchUp(MotionEvent e){
    }
}
