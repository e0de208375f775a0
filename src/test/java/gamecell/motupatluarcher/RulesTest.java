/*
 * Checks the gameplay rules through the shared harness: shots are fired with shoot, the game is
 * stepped with frames or framesUntil, and positions, hits and score are read from static fields on
 * GameScene and LevelSpawner. Because that state is static and shared across tests, each test
 * resets what it depends on before it acts. Frame stepping is checked directly on an
 * AnimatedSprite with explicit timestamps, without the harness.
 */
package gamecell.motupatluarcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The rules under play: arrow flight and landing, hits, frame stepping, and every level's waves. */
public class RulesTest extends GameHarness {

    /** Plays with no monsters on the field. */
    void toEmptyField() throws InterruptedException {

        toPlay();
        // This must run after toPlay, because entering play spawns the level's wave; clearing the
        // sprites earlier would leave that wave on the field.
        LevelSpawner.sprites.clear();
        // The count is zeroed together with the list so that it agrees with an empty field.
        LevelSpawner.enemyCount = 0;
    }

    @Test
    public void theWeakestShotLandsLeftAndAFullMeterLeavesTheScreen() throws Exception {

        toEmptyField();
        // A meter value of 0 is the weakest shot, and the arrow must come to rest exactly at its
        // stopY, left of centre, with a positive angle.
        shoot(0.5f, 0.28f, 0);
        Enemy weak = (Enemy) GameScene.arrows.get(0);
        // 100 frames is only an upper bound on the wait; the exact check follows.
        framesUntil(() -> weak.y >= weak.stopY, 100);
        assertEquals(weak.stopY, weak.y, 0);
        assertTrue(weak.x < GameState.width / 2);
        assertTrue(weak.angle > 0);

        shoot(0.5f, 0.28f, 40);
        // The last element is taken because the weak arrow can still be in the list.
        Enemy full = (Enemy) GameScene.arrows.get(GameScene.arrows.size() - 1);
        framesUntil(() -> full.finished, 100);
        assertTrue(full.finished);
        assertTrue(full.x > GameState.width);
        // y still above stopY shows that the arrow crossed the right edge before it reached the
        // ground.
        assertTrue(full.y < full.stopY);
    }

    @Test
    public void eachHitCostsOneAndOnlyAFlyingArrowHits() throws Exception {

        toEmptyField();
        // From the assertions that follow, this sprite takes two hits (hitsLeft goes 2, then 1,
        // then destroyed) and adds 5 to the score when destroyed.
        AnimatedSprite tough = new AnimatedSprite(0, 400, 250, 384, 32, 10, 12, 96, 96, 2, 5);
        LevelSpawner.sprites.add(tough);
        int score = GameScene.score;

        // A motionless arrow at (420, 260) lies inside the sprite at (400, 250), so it overlaps
        // within the next two frames.
        GameScene.arrows.add(new Enemy(420, 260, 0, 0));
        frames(2);
        assertEquals(1, tough.hitsLeft);
        assertFalse(tough.destroyed);
        assertEquals(score, GameScene.score);

        GameScene.arrows.add(new Enemy(420, 260, 0, 0));
        frames(2);
        assertTrue(tough.destroyed);
        assertEquals(score + 5, GameScene.score);

        // An arrow stuck in the ground hits nothing.
        AnimatedSprite low = new AnimatedSprite(0, 400, 380, 384, 32, 10, 12, 96, 96, 2, 5);
        LevelSpawner.sprites.add(low);
        Enemy stuck = new Enemy(420, GameState.height, 0, 0);
        // The hitRect is moved onto the low sprite, so only the arrow's grounded state can keep it
        // from hitting.
        stuck.hitRect.set(420, 400, 460, 410);
        GameScene.arrows.add(stuck);
        frames(2);
        assertEquals(2, low.hitsLeft);
    }

    @Test
    public void aLiveMonsterLoopsItsFramesAndADeadOnePlaysThemOut() {

        AnimatedSprite a = new AnimatedSprite(0, 0, 0, 384, 32, 10, 12, 96, 96, 1, 3);
        long time = 1000;
        // The first call fixes the starting time for the sprite's frame timing.
        a.advanceFrame(time);
        int start = a.frame;
        a.advanceFrame(time + 50);
        assertEquals(start, a.frame);
        // Twelve steps of 101 ms bring the frame back to its start, so the sprite loops through 12
        // frames, each lasting more than 50 ms and at most 101 ms.
        for (int i = 0; i < 12; i++) a.advanceFrame(time += 101);
        assertEquals(start, a.frame);

        a.destroyed = true;
        for (int i = 0; i < 20; i++) a.advanceFrame(time += 101);
        // Once destroyed, the sprite stops at frame 12 instead of wrapping, even after 20 more
        // steps.
        assertEquals(12, a.frame);
    }

    @Test
    public void everyLevelSpawnsItsWaveOffTheRightEdge() throws Exception {

        toMenu();
        // The expected number of sprites for each level, indexed by level - 1.
        int[] counts = {3, 4, 5, 5, 7, 10, 7, 7, 7, 10, 7, 7, 5, 9, 5};
        for (int level = 1; level <= 15; level++) {

            LevelSpawner.sprites.clear();
            MainActivity.level = level;
            LevelSpawner.spawnLevel();
            assertEquals("level " + level, counts[level - 1], LevelSpawner.sprites.size());
            for (Object o : LevelSpawner.sprites) {
                AnimatedSprite a = (AnimatedSprite) o;
                // Every monster starts between one and three screen widths, entirely off the right
                // edge.
                assertTrue(a.x >= GameState.width && a.x <= 3 * GameState.width);
                assertEquals(0, a.type % 2);
            }
        }
    }
}
