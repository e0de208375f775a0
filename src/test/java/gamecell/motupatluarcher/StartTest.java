/*
 * Runs startup by calling the surface callbacks by hand, as the platform would. Loading then runs
 * on the panel's thread until the menu is active, and destroying the surface must stop that thread
 * once all 8 sprite images are loaded.
 */
package gamecell.motupatluarcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.SurfaceHolder;

import org.junit.Test;

public class StartTest extends GameHarness {

    @Test
    public void theLoadingBarGivesWayToTheMenu() throws Exception {

        assertFalse(GameState.menuActive);

        SurfaceHolder holder = panel.getHolder();
        // Robolectric's fake holder has no real surface, so each registered callback is invoked
        // directly.
        for (SurfaceHolder.Callback c : shadowOf(panel).getFakeSurfaceHolder().getCallbacks()) c.surfaceCreated(holder);
        // await polls, because loading finishes on another thread.
        await(() -> GameState.menuActive);
        for (SurfaceHolder.Callback c : shadowOf(panel).getFakeSurfaceHolder().getCallbacks()) c.surfaceDestroyed(holder);

        assertTrue(GameState.menuActive);
        assertEquals(8, LevelSpawner.spriteImages.size());
        assertFalse(panel.thread.isAlive());
    }
}
