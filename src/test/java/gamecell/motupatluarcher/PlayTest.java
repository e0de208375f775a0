/*
 * Each test starts from toPlay, sets the static game state directly (pools, health, waves or
 * sprite positions), then runs frames until the expected state holds or a frame limit passes. At
 * 33 ms a frame, a limit of 3000 frames is about 99 s of game time.
 */
package gamecell.motupatluarcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import org.junit.Test;

/** A level played from the menu: aim, shoot, the arrow panel, the monsters, hits and the level's end. */
public class PlayTest extends GameHarness {

    /**
     * Returns the sprite with the smallest x, the first in list order on a tie, or null for an
     * empty list.
     */
    static AnimatedSprite leftmost() {

        AnimatedSprite first = null;
        for (Object o : LevelSpawner.sprites) {
            AnimatedSprite a = (AnimatedSprite) o;
            if (first == null || a.x < first.x) first = a;
        }
        return first;
    }

    @Test
    public void aPressDrawsTheBowAndFillsTheMeterAndTheReleaseShoots() throws Exception {

        toPlay();
        GameScene scene = GameState.gameScene;

        touch(MotionEvent.ACTION_DOWN, 0.5f, 0.4f);
        frames(5);
        assertTrue(GameScene.bowSprite.frame > 0);
        assertTrue(scene.powerBarRect.top < GameState.height);
        touch(MotionEvent.ACTION_UP, 0.5f, 0.4f);

        assertEquals(1, GameScene.arrows.size());
        assertTrue(played(R.raw.shot));
        // The release puts the bar's top back at the screen's bottom, its empty place.
        assertEquals(GameState.height, scene.powerBarRect.top, 0);

        // The arrow flies, sticks at its ground line, fades out and is removed.
        Enemy arrow = (Enemy) GameScene.arrows.get(0);
        framesUntil(() -> !GameScene.arrows.contains(arrow), 200);
        assertFalse(GameScene.arrows.contains(arrow));
        assertEquals(arrow.stopY, arrow.y, 0);
        assertEquals(0, arrow.paint.getAlpha());

        // A press too steep is clamped to the steepest shot.
        shoot(0.1f, 0.9f, 0);
        assertEquals(-22, ((Enemy) GameScene.arrows.get(0)).angle, 0);
    }

    @Test
    public void eachSlotChargesItsPoolAndAnEmptyPoolFallsBackToTheDefault() throws Exception {

        Progress.ammoSpecial = 1;
        Progress.arrowMode = 4;
        Progress.ammoStandard = 5;
        toPlay();

        tap(0.685f, 0.06f);
        assertTrue(GameScene.specialModeActive);
        assertSame(Progress.specialModeBitmap, GameScene.currentArrowBitmap);
        shoot(0.5f, 0.4f, 1);
        // One shot spends the single special arrow, and the slot falls back to the default arrow
        // and its art.
        assertEquals(0, Progress.ammoSpecial);
        assertFalse(GameScene.specialModeActive);
        assertSame(Progress.defaultModeBitmap, GameScene.currentArrowBitmap);

        // The empty special pool refuses the slot.
        tap(0.685f, 0.06f);
        assertFalse(GameScene.specialModeActive);

        // The third slot fires the volley of arrowMode.
        tap(0.865f, 0.06f);
        int before = GameScene.arrows.size();
        shoot(0.5f, 0.4f, 1);
        // arrowMode 4 adds four arrows for one unit of the pool: the standard pool goes from 5 to
        // 4.
        assertEquals(before + 4, GameScene.arrows.size());
        assertEquals(4, Progress.ammoStandard);
    }

    @Test
    public void monstersWalkInTurnAndCostAHealthIconWhenTheyGetAway() throws Exception {

        toPlay();
        GameScene scene = GameState.gameScene;
        AnimatedSprite first = leftmost();
        int type = first.type;
        assertTrue(first.x >= GameState.width - 10);

        framesUntil(() -> first.active, 3000);
        // An active monster has turned back: its type rose by one and it is near the left edge.
        assertEquals(type + 1, first.type);
        assertTrue(first.x < GameState.width * 0.15f);

        framesUntil(() -> !LevelSpawner.sprites.contains(first), 3000);
        // Health starts at 4 and loses one per monster gone from the three; with two still on the
        // field it is 4 - 1 = 3.
        assertEquals(4 - (3 - LevelSpawner.sprites.size()), scene.health);

        // The next ten-second mark brings the next wave.
        int left = LevelSpawner.sprites.size();
        framesUntil(() -> LevelSpawner.wavesLeft < 3, 3000);
        // A wave adds three monsters.
        assertEquals(left + 3, LevelSpawner.sprites.size());
    }

    @Test
    public void anArrowThatMeetsAMonsterKillsItAndPaysItsReward() throws Exception {

        toPlay();
        // Waits until the first monster is within a quarter of the width of the left edge.
        framesUntil(() -> leftmost().x <= GameState.width * 0.25f, 1000);
        int score = GameScene.score;
        int coins = GamePanel.coins;

        // A weak level shot, into the monsters' path.
        shoot(0.5f, 0.28f, 0);
        Enemy arrow = (Enemy) GameScene.arrows.get(0);
        // An arrow is finished on a hit or past the right edge.
        framesUntil(() -> arrow.finished, 60);

        AnimatedSprite killed = (AnimatedSprite) LevelSpawner.sprites.stream()
                .filter(o -> ((AnimatedSprite) o).destroyed).findFirst().orElse(null);
        assertNotNull(killed);
        assertEquals(0, killed.hitsLeft);
        assertTrue(GameScene.blastOverlay.paint.getAlpha() > 0);
        // Here the killed monster's reward is 3, added to both totals.
        assertEquals(score + 3, GameScene.score);
        assertEquals(coins + 3, GamePanel.coins);

        // It plays out its frames, then it is removed.
        framesUntil(() -> !LevelSpawner.sprites.contains(killed), 60);
        assertFalse(LevelSpawner.sprites.contains(killed));
        // frame ends at frameCount, one past the last frame, where draw stops.
        assertEquals(killed.frameCount, killed.frame);
    }

    @Test
    public void clearingTheLastWaveCompletesTheLevel() throws Exception {

        MainActivity.level = 5;
        toPlay();
        // The last wave is on the field, and each monster of it is killed.
        LevelSpawner.wavesLeft = 0;
        for (Object o : LevelSpawner.sprites) ((AnimatedSprite) o).destroyed = true;
        framesUntil(() -> GameState.resultActive, 60);

        assertTrue(GameState.resultActive);
        // resultState 1 is a pass: level moves on to 6, and tempLevel keeps the 5 just played.
        assertEquals(1, LevelResultScreen.resultState);
        assertEquals(6, MainActivity.level);
        assertEquals(5, MainActivity.tempLevel);
        assertTrue(played(R.raw.levelcomplete));

        // Level 6 brings new monster strips, in place.
        await(() -> LevelSpawner.loadProgress >= 100);
        // Eight slots, not sixteen: the reload replaced the strips in place instead of adding
        // them.
        assertEquals(8, LevelSpawner.spriteImages.size());
    }

    @Test
    public void theLevelStopsAtFifteen() throws Exception {

        MainActivity.level = 15;
        MainActivity.tempLevel = 15;
        toPlay();
        LevelSpawner.wavesLeft = 0;
        LevelSpawner.sprites.clear();
        // An empty field with no waves left ends the level on the next frame.
        frame();

        // level stays at 15, while tempLevel still counts on to 16.
        assertEquals(15, MainActivity.level);
        assertEquals(16, MainActivity.tempLevel);
    }

    @Test
    public void losingTheLastHealthIconFailsTheLevel() throws Exception {

        toPlay();
        GameState.gameScene.health = 1;
        // A monster that turned back reaches the right edge.
        AnimatedSprite first = leftmost();
        first.active = true;
        // At the right edge an active monster gets away and takes the last health icon.
        first.x = GameState.width - 1;
        framesUntil(() -> GameState.resultActive, 3);

        // resultState 2 is a fail: the level does not advance and the field is cleared.
        assertEquals(2, LevelResultScreen.resultState);
        assertEquals(1, MainActivity.level);
        assertTrue(LevelSpawner.sprites.isEmpty());

        // The last monster of the last wave takes the last health icon: the level fails and is
        // not passed.
        tap(0.38f, 0.8f);
        GameState.gameScene.health = 1;
        LevelSpawner.wavesLeft = 0;
        AnimatedSprite last = leftmost();
        // Leaves only that one monster on the field.
        LevelSpawner.sprites.retainAll(java.util.List.of(last));
        last.active = true;
        last.x = GameState.width - 1;
        framesUntil(() -> GameState.resultActive, 3);

        assertEquals(2, LevelResultScreen.resultState);
        assertEquals(1, MainActivity.level);
        // A fail keeps tempLevel at the level just played.
        assertEquals(1, MainActivity.tempLevel);
    }
}
