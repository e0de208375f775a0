/*
 * Holds one monster's position, size, hit count and animation state, and draws its current frame
 * cut from a strip whose frameCount frames sit side by side. advanceFrame moves the frame on a
 * timer: it loops while the monster is alive, and runs once to the end after destroyed is set. At
 * that point draw finds the frame past the strip and draws nothing. compareByY gives the
 * back-to-front drawing order.
 */
package gamecell.motupatluarcher;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * A monster. type indexes LevelSpawner.spriteImages, whose strip is drawn each frame; GameScene
 * moves it, turns it (type + 1) and removes it once a destroyed sprite's frame reaches
 * frameCount. hitsLeft counts the arrows it still takes; reward goes to the score at the kill.
 */
public class AnimatedSprite {

    int type;
    float x, y;
    float width, height;
    int frameWidth, frameHeight;
    int frame, frameCount;
    long framePeriod, frameTimer;
    int hitsLeft, reward;
    boolean active, destroyed;
    Rect srcRect;
    RectF dstRect;

    public AnimatedSprite(int type, int x, int y, int bitmapWidth, int bitmapHeight, int fps, int frameCount,
                          float width, float height, int hitsLeft, int reward) {

        this.type = type;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.frameCount = frameCount;
        this.hitsLeft = hitsLeft;
        this.reward = reward;
        // Integer division: a 600 px strip of 4 frames gives 150 px frames, and any remainder is
        // dropped.
        frameWidth = bitmapWidth / frameCount;
        frameHeight = bitmapHeight;
        // fps must be positive, since 1000 / 0 throws ArithmeticException; 12 fps gives an 83 ms
        // period.
        framePeriod = 1000 / fps;
        srcRect = new Rect();
        dstRect = new RectF();
    }

    /** A live sprite loops its frames; a destroyed one plays on to frameCount and stays there. */
    public void advanceFrame(long time) {

        // frameTimer starts at 0, so the first call with an uptime clock steps at once.
        if (time > frameTimer + framePeriod) {

            frameTimer = time;
            if (destroyed) {
                if (frame < frameCount) frame++;
            }
            else frame = (frame + 1) % frameCount;
        }
    }

    /**
     * The frame goes at the x, y passed in, not at the fields; the fields serve Enemy.hit and
     * compareByY.
     */
    public void draw(Canvas canvas, float x, float y) {

        if (frame >= frameCount) return;

        srcRect.set(frame * frameWidth, 0, (frame + 1) * frameWidth, frameHeight);
        dstRect.set(x, y, x + width, y + height);
        canvas.drawBitmap((Bitmap) LevelSpawner.spriteImages.get(type), srcRect, dstRect, null);
    }

    /** Orders by y, so that sprites lower on the screen are drawn later, in front. */
    public int compareByY(AnimatedSprite other) {

        return Float.compare(y, other.y);
    }
}
