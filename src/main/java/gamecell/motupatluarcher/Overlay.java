/*
 * Holds the blast's position and its fading paint; from full alpha, 17 updates of 15 bring it to
 * 0, where it stays.
 */
package gamecell.motupatluarcher;

import android.graphics.Paint;

/**
 * The blast shown where an arrow hits: an arrow sets its position and full alpha, and update
 * fades it out a step a frame. At rest the alpha is 0.
 */
public class Overlay {

    static final int FADE_STEP = 15;

    Paint paint;
    float overlayX;
    float overlayY;

    public Overlay() {

        paint = new Paint();
        paint.setAlpha(0);
    }

    public void update() {

        paint.setAlpha(Math.max(0, paint.getAlpha() - FADE_STEP));
    }
}
