/*
 * Runs on an AsyncTask background thread, filling spriteImages slot by slot and publishing the
 * share done after each strip. GameState reads loadProgress to decide when to leave the loading
 * bar.
 */
package gamecell.motupatluarcher;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

/**
 * Decodes the eight monster strips into LevelSpawner.spriteImages off the UI thread, raising
 * LevelSpawner.loadProgress to 100. Index i holds the strip of sprite type i; a reload replaces
 * the entries in place, so the list is never shorter while it runs.
 */
public class LoadTask extends AsyncTask<Void, Void, Void> {

    static final int[] STRIPS = {
            R.drawable.monster0, R.drawable.monster1, R.drawable.monster2, R.drawable.monster3,
            R.drawable.monster4, R.drawable.monster5, R.drawable.monster6, R.drawable.monster7};

    final LevelSpawner spawner;

    public LoadTask(LevelSpawner spawner) {
        this.spawner = spawner;
    }

    @Override
    protected Void doInBackground(Void... params) {

        for (int i = 0; i < STRIPS.length; i++) {

            Bitmap strip = BitmapFactory.decodeResource(GamePanel.resources, STRIPS[i]);
            // On the first load the list is empty and each strip is added; on a reload each of the
            // eight slots has its bitmap swapped.
            if (i < LevelSpawner.spriteImages.size()) LevelSpawner.spriteImages.set(i, strip);
            else LevelSpawner.spriteImages.add(strip);
            // After the third strip this is 100 * 3 / 8 = 37.5; the last strip gives exactly 100.
            LevelSpawner.loadProgress = 100f * (i + 1) / STRIPS.length;
        }
        return null;
    }
}
