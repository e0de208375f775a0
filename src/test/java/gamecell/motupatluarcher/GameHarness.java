/*
 * Gives each test a freshly launched MainActivity, its GamePanel, and a GameThread that is never
 * started, then drives frames by hand. Each frame advances Robolectric's clock by 33 ms, clears
 * the shadow canvas history and calls GameThread.frame on an 800 x 480 bitmap canvas. The helpers
 * build on one another: touch sends a MotionEvent, tap adds a frame so the screen acts on it, and
 * toMenu and toPlay walk through the screens.
 */
package gamecell.motupatluarcher;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.ViewGroup;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * Starts MainActivity as a player does and plays the surface's part: taps go to the GamePanel as
 * MotionEvents, and each frame is GameThread's, drawn on a Bitmap canvas since lockCanvas gives
 * none here. The clock moves one frame's time per frame.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameHarness {

    GamePanel panel;
    GameThread thread;
    final Canvas canvas = new Canvas(Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888));

    @Before
    public void launch() {

        // Robolectric keeps static fields from one test to the next: each test starts as a
        // new process does.
        GameState.gameActive = GameState.resultActive = GameState.menuActive = GameState.progressActive = false;
        GameState.gameScene = null;
        GameState.resultScreen = null;
        GameState.menuScreen = null;
        GameState.progressScreen = null;
        GameScene.backgroundBitmap = null;
        // These resets run before the activity is built, because building it starts the first
        // strip load that fills spriteImages.
        LevelSpawner.firstLoad = true;
        LevelSpawner.loadProgress = 0;
        LevelSpawner.spriteImages.clear();
        LevelSpawner.sprites.clear();
        LevelSpawner.wavesLeft = 3;
        MainActivity.level = 1;
        MenuScreen.muted = false;

        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        panel = (GamePanel) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // The thread is built on the panel's holder but never started, so only the test's own
        // frame calls run the game.
        thread = new GameThread(panel.getHolder());
    }

    static void await(BooleanSupplier condition) throws InterruptedException {

        // Polls every 5 ms of real time and gives up after 10 s without failing; callers assert
        // the result themselves.
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) Thread.sleep(5);
    }

    /** Waits out the first load behind the loading bar; the next frame shows the menu. */
    void toMenu() throws InterruptedException {

        await(() -> LevelSpawner.loadProgress >= 100);
        frame();
        assertTrue(GameState.menuActive);
    }

    /** Play on the menu, then Play on the Progress screen. */
    void toPlay() throws InterruptedException {

        toMenu();
        // 0.5, 0.55 lies inside the menu's Play button, which spans 0.45 to 0.65 of the height;
        // 0.5, 0.8 lies inside Progress's Play button, which spans 0.72 to 0.92.
        tap(0.5f, 0.55f);
        tap(0.5f, 0.8f);
        assertTrue(GameState.gameActive);
    }

    void frame() {

        // Advancing the shadow clock moves SystemClock.uptimeMillis, so the animation timers and
        // elapsedMillis move 33 ms a frame.
        ShadowSystemClock.advanceBy(Duration.ofMillis(GameThread.FRAME_MILLIS));
        // Clearing the history leaves only this frame's draws for drawnText to read.
        shadowOf(canvas).resetCanvasHistory();
        thread.frame(canvas);
    }

    void frames(int n) {

        for (int i = 0; i < n; i++) frame();
    }

    /** Frames until done holds, at most max of them. */
    void framesUntil(BooleanSupplier done, int max) {

        for (int i = 0; i < max && !done.getAsBoolean(); i++) frame();
    }

    /** A touch at fractions of the screen's width and height. */
    void touch(int action, float x, float y) {

        // Down time, event time and metaState are 0, and the position is scaled by GameState's
        // size, not the canvas's.
        MotionEvent e = MotionEvent.obtain(0, 0, action, GameState.width * x, GameState.height * y, 0);
        panel.dispatchTouchEvent(e);
        e.recycle();
    }

    void tap(float x, float y) {

        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
        // The frame lets the screen's update act on the recorded down.
        frame();
    }

    /** A press on the field, held for some frames, then the release. */
    void shoot(float x, float y, int heldFrames) {

        touch(MotionEvent.ACTION_DOWN, x, y);
        frames(heldFrames);
        // Control returns right after the release, with no frame run.
        touch(MotionEvent.ACTION_UP, x, y);
    }

    /** The texts that the next frame draws. */
    String drawnText() {

        frame();
        ShadowCanvas shadow = shadowOf(canvas);
        StringBuilder text = new StringBuilder();
        // A '|' follows each drawn string.
        for (int i = 0; i < shadow.getTextHistoryCount(); i++) text.append(shadow.getDrawnTextEvent(i).text).append('|');
        return text.toString();
    }

    boolean played(int sound) {

        return shadowOf(SoundManager.soundPool).wasResourcePlayed(sound);
    }
}
