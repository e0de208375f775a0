/*
 * Moves the arrows and checks them against the monsters. step first tests hitRect against the live
 * monsters, then applies the velocity set from angle and power, adds gravity scaled to the screen
 * height and turns the arrow along its velocity. A hit finishes the arrow, lights the shared blast
 * overlay where it is, and counts down the monster's hits. At the ground line the arrow only
 * fades.
 */
package gamecell.motupatluarcher;

import android.graphics.Paint;
import android.graphics.RectF;

/**
 * An arrow. It leaves at angle (degrees, canvas rotation: negative points up) with a speed that
 * grows with the power of the shot, falls under gravity, and turns along its path. At stopY, the
 * ground line, it sticks and fades out; off the screen, or on a monster, it is finished.
 */
public class Enemy {

    static final float SPEED_PER_POWER = 0.1f;
    static final float GRAVITY = 0.001f;
    static final float GROUND = 0.85f;
    static final int FADE_STEP = 10;

    float x, y, angle;
    float speedX, speedY;
    float stopY;
    /** Where the arrow is: GameScene.draw refreshes it while the arrow flies. */
    RectF hitRect = new RectF();
    Paint paint = new Paint();
    boolean finished;

    /** An arrow that has not been shot: it stands at the far corner of a width x height screen. */
    public Enemy(float width, float height) {

        this(width, height, 0, 0);
    }

    public Enemy(float x, float y, float angle, float power) {

        this.x = x;
        this.y = y;
        this.angle = angle;
        // Power 50 at -22 degrees gives a speedX of about 4.64 and a speedY of about -1.87 px a
        // step; the minus sign sends the arrow up the canvas.
        speedX = (float) (power * SPEED_PER_POWER * Math.cos(Math.toRadians(angle)));
        speedY = (float) (power * SPEED_PER_POWER * Math.sin(Math.toRadians(angle)));
        stopY = GameState.height * GROUND;
        paint.setAlpha(255);
    }

    /** Steps every arrow in GameScene.arrows; GameScene calls it on one arrow a frame. */
    public void move() {

        for (int i = 0; i < GameScene.arrows.size(); i++) {
            ((Enemy) GameScene.arrows.get(i)).step();
        }
    }

    void step() {

        if (finished) return;

        if (y >= stopY) {
            // Alpha drops 10 a step and stays at 0; from 255 that takes 26 steps.
            paint.setAlpha(Math.max(0, paint.getAlpha() - FADE_STEP));
            return;
        }

        // The test uses hitRect as GameScene.draw last set it, before this step's move.
        hit();
        if (finished) return;

        x += speedX;
        y += speedY;
        speedY += GameState.height * GRAVITY;
        // atan2 keeps the signs of both speeds, so the angle swings from up toward down as gravity
        // grows speedY.
        angle = (float) Math.toDegrees(Math.atan2(speedY, speedX));

        // Past the right edge the arrow is finished; otherwise, reaching the ground line clamps it
        // exactly onto stopY, so the fade branch runs from the next step.
        if (x > GameState.width) finished = true;
        else if (y >= stopY) y = stopY;
    }

    /** The first live monster that hitRect meets takes the arrow. */
    void hit() {

        for (Object o : LevelSpawner.sprites) {

            AnimatedSprite a = (AnimatedSprite) o;
            if (!a.destroyed && hitRect.intersects(a.x, a.y, a.x + a.width, a.y + a.height)) {

                finished = true;
                GameScene.blastOverlay.overlayX = x;
                GameScene.blastOverlay.overlayY = y;
                GameScene.blastOverlay.paint.setAlpha(255);

                // Pre-decrement: a monster with hitsLeft 2 dies to the second arrow, and the
                // reward is paid once, when the count reaches exactly 0.
                if (--a.hitsLeft == 0) {
                    a.destroyed = true;
                    GameScene.score += a.reward;
                    GamePanel.coins += a.reward;
                }
                return;
            }
        }
    }
}
