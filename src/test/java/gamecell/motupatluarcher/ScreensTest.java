/*
 * Walks through the screens by tapping at fractions of the screen size, going from the menu to
 * Progress, then to play, then to the result screen and back. Each step is checked through static
 * flags on GameState, MenuScreen, Progress and LevelResultScreen. drawnText returns what was
 * drawn, and the assertions read it as fields separated by "|".
 */
package gamecell.motupatluarcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The menu, the Progress screen and the result screen, driven by taps. */
public class ScreensTest extends GameHarness {

    @Test
    public void theMenuMutesAndUnmutesAndPlayOpensProgress() throws Exception {

        toMenu();
        tap(0.92f, 0.1f);
        assertTrue(MenuScreen.muted);
        tap(0.92f, 0.1f);
        assertFalse(MenuScreen.muted);
        // A third tap leaves the game muted for the shot fired below.
        tap(0.92f, 0.1f);

        tap(0.5f, 0.55f);
        assertTrue(GameState.progressActive);
        assertFalse(GameState.menuActive);

        // A shot while muted plays no sound.
        tap(0.5f, 0.8f);
        shoot(0.5f, 0.4f, 1);
        assertEquals(1, GameScene.arrows.size());
        assertFalse(played(R.raw.shot));
    }

    @Test
    public void progressShowsTheVolleysAndPlayStartsTheLevel() throws Exception {

        // The level is set before the menu is shown so that Progress displays it.
        MainActivity.level = 3;
        toMenu();
        tap(0.5f, 0.55f);
        String shown = drawnText();
        // The header shows the level, then the fire, piercing and standard ammo counts, in that
        // order.
        assertTrue(shown, shown.startsWith("Level 3|" + Progress.ammoFire + "|" + Progress.ammoPiercing + "|" + Progress.ammoStandard));

        // A centre tap selects arrow mode 3, and a tap to its left selects mode 2.
        tap(0.5f, 0.45f);
        assertEquals(3, Progress.arrowMode);
        tap(0.3f, 0.45f);
        assertEquals(2, Progress.arrowMode);

        tap(0.5f, 0.8f);
        assertTrue(GameState.gameActive);
        assertFalse(GameState.progressActive);
        assertNotNull(GameState.gameScene);
        // Level 3 spawns five monsters, and enemyCount must match the list.
        assertEquals(5, LevelSpawner.sprites.size());
        assertEquals(5, LevelSpawner.enemyCount);
        // Sprites lower on the screen come later, so they are drawn in front.
        for (int i = 1; i < 5; i++) {
            assertTrue(((AnimatedSprite) LevelSpawner.sprites.get(i - 1)).y <= ((AnimatedSprite) LevelSpawner.sprites.get(i)).y);
        }
    }

    @Test
    public void theResultButtonsLeadToPlayTheMenuAndProgress() throws Exception {

        toPlay();
        GamePanel.coins = 7;
        GameState.gameScene.health = 0;
        // A single frame with zero health ends the level, which gives resultState 2.
        frame();
        assertTrue(GameState.resultActive);
        assertEquals(2, LevelResultScreen.resultState);
        // The text is expected to read level 1, the 7 coins, some number, and a trailing
        // separator.
        assertTrue(drawnText(), drawnText().matches("1\\|7\\|\\d+\\|"));

        // The three result buttons sit at x 0.38 (replay), 0.54 (menu) and 0.69 (Progress); replay
        // respawns level 1's three monsters.
        tap(0.38f, 0.8f);
        assertTrue(GameState.gameActive);
        assertEquals(3, LevelSpawner.sprites.size());

        GameState.gameScene.health = 0;
        frame();
        tap(0.54f, 0.8f);
        assertTrue(GameState.menuActive);
        assertFalse(GameState.resultActive);

        // The test goes from the menu through Progress into play, so there is a loss to produce
        // again.
        tap(0.5f, 0.55f);
        tap(0.5f, 0.8f);
        GameState.gameScene.health = 0;
        frame();
        tap(0.69f, 0.8f);
        assertTrue(GameState.progressActive);
        assertFalse(GameState.resultActive);
    }
}
