/*
 * Steps through a strip's frames on a timer and draws the current one; the source rectangle is
 * updated only when the frame changes.
 */
package gamecell.motupatluarcher;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * An animation strip, its frames side by side in one bitmap, drawn at x, y as width x height.
 * A strip that plays once (the bow) stops at its last frame; the others loop. The last two flags
 * are taken for the callers' sake and change nothing here.
 */
public class SpriteSheet {

    Bitmap bitmap;
    float x, y;
    float width, height;
    int frameWidth, frameHeight;
    int frame, frameCount;
    long framePeriod, frameTimer;
    boolean once;
    Rect srcRect;
    RectF dstRect;

    public SpriteSheet(Bitmap bitmap, float x, float y, int bitmapWidth, int bitmapHeight, int fps, int frameCount,
                       float width, float height, boolean once, boolean flipped, boolean visible) {

        this.bitmap = bitmap;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.frameCount = frameCount;
        this.once = once;
        // Integer division: a 500 px strip of 4 frames gives 125 px frames.
        frameWidth = bitmapWidth / frameCount;
        frameHeight = bitmapHeight;
        // fps must be positive, since 1000 / 0 throws ArithmeticException.
        framePeriod = 1000 / fps;
        // The sheet starts on frame 0, so drawing it before its first step shows the first frame.
        srcRect = new Rect(0, 0, frameWidth, frameHeight);
        dstRect = new RectF();
    }

    public void advanceFrame(long time) {

        if (time > frameTimer + framePeriod) {

            frameTimer = time;
            // With 4 frames, a strip that plays once goes 0, 1, 2, 3, 3, while a looping one goes
            // 0, 1, 2, 3, 0.
            if (frame < frameCount - 1) frame++;
            else if (!once) frame = 0;
            srcRect.set(frame * frameWidth, 0, (frame + 1) * frameWidth, frameHeight);
        }
    }

    public void draw(Canvas canvas) {

        dstRect.set(x, y, x + width, y + height);
        canvas.drawBitmap(bitmap, srcRect, dstRect, null);
    }
}
