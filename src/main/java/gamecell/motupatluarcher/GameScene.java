/*
 * Runs one archery level, from loading its art to handing control to the result screen. The
 * constructor decodes the shared static bitmaps once and takes arrow art and ammo from Progress.
 * On each tick, update animates, spawns waves, prunes arrows and enemies and checks for a win or
 * loss, and draw renders the HUD and moves enemies. A gesture runs onTouchDown, then onTouchMove,
 * then onTouchUp: a touch on the ammo panel picks a slot, and any other touch aims and fires a
 * volley on release. State is shared through static fields of this class, LevelSpawner.sprites,
 * Progress counters and GameState flags.
 */
package gamecell.motupatluarcher;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Main play scene: the bow, the arrows in flight and the ammo panel. Enemies live in
 * LevelSpawner.sprites. The level is complete when no sprites and no waves remain and health
 * is not 0, and failed when health reaches 0.
 */
public class GameScene {



    /**
     * Static bitmaps are decoded only when backgroundBitmap is still null, so later scenes reuse
     * the images loaded by the first one.
     */
    public static Bitmap backgroundBitmap;
    public static Bitmap slotPanelBitmap;
    public static Bitmap selectPanelBitmap;

    /**
     * Read from GameState.width when the field initializes, before the constructor body runs.
     */
    float healthSpacing = GameState.width * 0.05f;
    /**
     * Drops by one each time an active sprite is removed past the right edge; 0 fails the level.
     */
    int health = 4;
    /**
     * 1 fires a single arrow; 2, 3 and 4 add one, two and three extra arrows in addArrowVolley and
     * addSideArrowVolley and pick which Progress counter onTouchUp spends.
     */
    int shotMode = 1;

    public static SpriteSheet bowSprite;
    public static SpriteSheet monsterSprite;

    public static Bitmap monsterPowerBitmap;
    public static Bitmap monsterRedPowerBitmap;
    public static Bitmap powerBarBitmap;
    public static Bitmap currentArrowBitmap;
    public static Bitmap bowBitmap;
    public static Bitmap halfArrowBitmap;
    public static Bitmap meterBackgroundBitmap;
    public static Bitmap arrowBitmap;
    public static Bitmap blastEffectBitmap;
    public static Bitmap fireArrowIconBitmap;
    public static Bitmap arrowIconBitmap;
    public static Bitmap sparrowIconBitmap;

    /**
     * Passed as the last argument of every arrow created; reset to 10% of the height on release
     * and raised by Progress.shakeStepX each frame while aiming.
     */
    float meterLevel;

    /**
     * Every code path that sets one of these flags clears the other.
     */
    public static boolean fireModeActive;
    public static boolean specialModeActive;

    /**
     * Count for the volley slot, copied from the Progress counter chosen by Progress.arrowMode.
     */
    int ammoFire;
    int ammoFireArrow;
    int ammoSpecial;

    public static int score;

    public static long elapsedSeconds;
    float width;
    float height;
    public static float pivotY;
    public static float pivotX;

    float touchX;
    float touchY;
    /**
     * Degrees from atan2 in screen coordinates, where y grows downward, so a touch below the pivot
     * gives a positive angle.
     */
    static float aimAngle;
    float moveX;
    float moveY;
    float releaseX;
    float releaseY;
    /**
     * True from a touch down outside the panel until release; drives the bow animation and the
     * power bar.
     */
    boolean aiming;

    /**
     * Set when the gesture began on the ammo panel, so move does not aim and release does not
     * fire; cleared on release.
     */
    boolean panelTouched;
    /**
     * Set by a slot pick and cleared by an in-range release; the release sound plays only while it
     * is false.
     */
    boolean shotFired;
    /**
     * Starts as its own Enemy moved in update; draw reuses it as a cursor over arrows, so
     * afterwards it holds the last arrow drawn.
     */
    Enemy shotSprite;
    /**
     * Static list of arrows in flight, replaced by each new scene.
     */
    public static Vector arrows;
    Enumeration arrowEnumeration;
    Enumeration spriteEnumeration;


    /**
     * Drawn and advanced only while its paint alpha is above 0.
     */
    static Overlay blastOverlay;
    /**
     * Begins with zero height, top equal to bottom at the screen bottom; its top rises while
     * aiming and resets on release.
     */
    RectF powerBarRect;
    /**
     * Highlight over the selected slot; it starts over the fourth, default slot.
     */
    RectF selectionRect;

    /**
     * Grows by 1.12 per frame while the power bar top stays below 30% of the height; reset to 0 on
     * release.
     */
    static float shakeOffset;
    Paint paint;

    /**
     * Reused by drawBitmapInRect so that drawing allocates no rectangles.
     */
    Rect srcRect;
    RectF dstRectF;

    public GameScene(Resources r){

        width = GameState.width;

        height = GameState.height;

        // The bow pivot, from which aimAngle is measured and where the bow sprite is drawn.
        pivotY = height * 0.282f;
        pivotX = width * 0.0533f;

        if (backgroundBitmap == null){

            halfArrowBitmap = BitmapFactory.decodeResource(r, R.drawable.halfarrow_1);
            selectPanelBitmap = BitmapFactory.decodeResource(r, R.drawable.selectpan);
            slotPanelBitmap = BitmapFactory.decodeResource(r, R.drawable.unselected);

            // Below API 21 the background is scaled to the screen at load time, which lets draw
            // blit it at 0,0 without scaling.
            if (Build.VERSION.SDK_INT < 21){
                backgroundBitmap = LevelSpawner.loadScaledBitmap(r, R.drawable.jungle, (int) width, (int) height);
            }
            else
            backgroundBitmap = BitmapFactory.decodeResource(r, R.drawable.jungle);

            meterBackgroundBitmap = BitmapFactory.decodeResource(r, R.drawable.blankmeter);
            powerBarBitmap = BitmapFactory.decodeResource(r, R.drawable.bowpower);
            monsterPowerBitmap = BitmapFactory.decodeResource(r, R.drawable.monsterpower);
            bowBitmap = BitmapFactory.decodeResource(r, R.drawable.ch);
            arrowIconBitmap = BitmapFactory.decodeResource(r, R.drawable.arrow1);
            monsterRedPowerBitmap = BitmapFactory.decodeResource(r, R.drawable.monsterredpower);
            blastEffectBitmap = BitmapFactory.decodeResource(r, R.drawable.blasteffect);
            fireArrowIconBitmap = BitmapFactory.decodeResource(r, R.drawable.firearrowshow);
            sparrowIconBitmap = BitmapFactory.decodeResource(r, R.drawable.sparrowshow);

            // The bow sheet is anchored at the pivot and drawn as a square 9% of the width on each
            // side.
            bowSprite = new SpriteSheet(bowBitmap, pivotX, pivotY,
                    bowBitmap.getWidth(), bowBitmap.getHeight(), 8, 6,
                    width * 0.09f, width * 0.09f, true, false, true);

            // Constructed before the next statement reads Progress.monsterBitmap.
            new Progress();
            monsterSprite = new SpriteSheet(Progress.monsterBitmap, 0, 0,
                    Progress.monsterBitmap.getWidth(), Progress.monsterBitmap.getHeight(), 15, 8, 0, 0, false, false, false);

        }

        // arrowMode 2 selects fire arrows and 3 selects piercing arrows; any other value falls
        // back to standard arrows and their ammo.
        if (Progress.arrowMode == 2) {
            arrowBitmap = Progress.fireArrowBitmap;
            ammoFire = Progress.ammoFire;
        } else if (Progress.arrowMode == 3) {
            arrowBitmap = Progress.piercingArrowBitmap;
            ammoFire = Progress.ammoPiercing;
        } else {
            arrowBitmap = Progress.standardArrowBitmap;
            ammoFire = Progress.ammoStandard;
        }

        ammoFireArrow = Progress.ammoFireArrow;
        ammoSpecial = Progress.ammoSpecial;
        currentArrowBitmap = Progress.defaultModeBitmap;
        // The same start value that onTouchUp restores after each shot.
        meterLevel = height * 0.1f;
        shotSprite = new Enemy(GameState.width, GameState.height);

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);

        srcRect = new Rect();
        dstRectF = new RectF();

        powerBarRect = new RectF(0, height, width * 0.021f, height);
        selectionRect = new RectF(width * 0.91f, 0, width, height * 0.12f);

        // Replacing the static list keeps arrows from an earlier scene out of this level.
        arrows = new Vector();
        blastOverlay = new Overlay();
    }

    /**
     * Stretches the whole bitmap into l, t, r, b; p1 may be null for default drawing.
     */
    public void drawBitmapInRect(float l, float t, float r, float b, Canvas canvas, Bitmap b1, Paint p1){

        srcRect.set(0, 0, b1.getWidth(), b1.getHeight());
        dstRectF.set(l, t, r, b);
        canvas.drawBitmap(b1, srcRect, dstRectF, p1);
    }

    public void update(long g){

        // The bow plays its frames only while aiming; otherwise it is held on frame 0.
        if (aiming) bowSprite.advanceFrame(g);
        else{

            bowSprite.srcRect.set(0, 0, (int) bowSprite.frameWidth, (int) bowSprite.frameHeight);
            bowSprite.frame = 0;
        }

        // Whole seconds, truncated: for example 25300 ms gives 25.
        elapsedSeconds = (int) GameThread.elapsedMillis / 1000;

        // spawn another wave every ten seconds while waves remain
        if (elapsedSeconds % 10 == 0 && LevelSpawner.running && LevelSpawner.wavesLeft > 0 &&
                LevelSpawner.sprites.size() < LevelSpawner.enemyCount){

            // A spawn also needs fewer live sprites than LevelSpawner.enemyCount.
            LevelSpawner.wavesLeft--;
            LevelSpawner.spawnLevel();
            // update runs many times per second, so clearing running allows just one spawn during
            // a second that is a multiple of ten. The else branch re-arms it once the seconds move
            // on: a spawn at 20 s, nothing more until 21 s, and the next spawn at 30 s.
            LevelSpawner.running = false;
        }

        else if (elapsedSeconds % 10 != 0)
            LevelSpawner.running = true;

        shotSprite.move();
        monsterSprite.advanceFrame(g);

        // Arrows are dropped once they have faded to alpha 0 or report finished.
        arrowEnumeration = arrows.elements();

        while (arrowEnumeration.hasMoreElements()){

            Enemy e = (Enemy) arrowEnumeration.nextElement();
            if (e.paint.getAlpha() == 0 || e.finished){

                arrows.remove(e);
            }
        }

        spriteEnumeration = LevelSpawner.sprites.elements();

        while (spriteEnumeration.hasMoreElements()){

            AnimatedSprite a = (AnimatedSprite) spriteEnumeration.nextElement();

            // A sprite is removed only after its animation reaches frameCount. Active sprites that
            // crossed the right edge also cost one health.
            if (a.destroyed && a.frame == a.frameCount) {

                if (a.active && a.x >= width) health--;

                LevelSpawner.sprites.remove(a);
            }
        }

        // The win test requires health != 0, so it and the loss test below never both pass in the
        // same update.
        if (LevelSpawner.sprites.size() == 0 && LevelSpawner.wavesLeft == 0 && health != 0){

            // Below 15 the level advances, and tempLevel keeps the number just finished for the
            // result screen. At 15 the level stays at 15 and tempLevel counts up instead. For
            // example, finishing 14 gives tempLevel 14 and level 15, and finishing 15 then gives
            // tempLevel 15 with level still 15.
            if (MainActivity.level != 15) {
                MainActivity.tempLevel = MainActivity.level;
                MainActivity.level++;
            }
            else {
                MainActivity.tempLevel++;
                MainActivity.level =  15;
            }

            if (MainActivity.level == 6 || MainActivity.level == 13){
                LevelSpawner.firstLoad = true;
                new LevelSpawner().startLoading();
            }

            GameState.gameActive = false;
            GameState.resultActive = true;

            // Nulling the scene makes LevelResultScreen build a fresh one, with full health and an
            // empty arrow list, for the next play.
            GameState.gameScene = null;
            if (GameState.resultScreen == null){
                GameState.resultScreen = new LevelResultScreen();
            }

            // Empties the shared sprite list so no enemies carry into the next play.
            LevelSpawner.sprites.removeAll(LevelSpawner.sprites);

            // Makes the result screen draw the level-complete card.
            LevelResultScreen.resultState = 1;

            // These are static and outlive this scene, so they are reset by hand.
            aimAngle = 0;
            specialModeActive = false;
            fireModeActive = false;

            if (!MenuScreen.muted)
            SoundManager.playSound(4, 3);
        }

        if (health == 0){

            // level is left unchanged, so the result screen shows the level that was lost.
            MainActivity.tempLevel = MainActivity.level;

            GameState.gameActive = false;
            GameState.resultActive = true;

            GameState.gameScene = null;
            if (GameState.resultScreen == null){
                GameState.resultScreen = new LevelResultScreen();
            }

            LevelSpawner.sprites.removeAll(LevelSpawner.sprites);

            // Makes the result screen draw the level-failed card.
            LevelResultScreen.resultState = 2;

            aimAngle = 0;
            specialModeActive = false;
            fireModeActive = false;

        }

        // Remaining sprites animate after the removals above.
        for (AnimatedSprite a : (Vector<AnimatedSprite>) LevelSpawner.sprites)
        a.advanceFrame(g);

        arrowEnumeration = null;
    }

    public void draw(Canvas canvas){

        // Matches the load path: a pre-scaled bitmap is drawn unscaled below API 21, and on newer
        // versions the bitmap is stretched to the screen.
        if (GameState.sdkVersion < 21) canvas.drawBitmap(backgroundBitmap, 0, 0, paint);
        else drawBitmapInRect(0, 0, GameState.width, GameState.height, canvas, backgroundBitmap, null);

        // The power bar spans 0 to 2.1% of the width, and the meter image drawn next spans 0 to
        // 2.2% on top of it.
        canvas.drawBitmap(powerBarBitmap, null, powerBarRect, null);
        drawBitmapInRect(0, 0, 0.022f * GameState.width, height, canvas, meterBackgroundBitmap, null);

        // One icon per point of health, 5% of the width apart. For example, at width 1000
        // they start at 350, 400, 450 and 500.
        for (int i = 0; i < health; i++) {
            drawBitmapInRect(width * 0.35f + (healthSpacing * i), 0.02f * height, width * 0.38f + (healthSpacing * i), 0.08f * height, canvas,
                    GameState.healthBitmap, null);
        }

        // Four slots, matching the onTouchDown regions from left to right: special, fire arrow, volley
        // and default.
        drawBitmapInRect(0.65f * width, 0.02f * height, 0.72f * width, (0.1f * height), canvas, slotPanelBitmap, null);
        drawBitmapInRect(0.74f * width, 0.02f * height, 0.81f * width, (0.1f * height), canvas, slotPanelBitmap, null);
        drawBitmapInRect(0.83f * width, 0.02f * height, 0.90f * width, (0.1f * height), canvas, slotPanelBitmap, null);
        drawBitmapInRect(0.92f * width, 0.02f * height, 0.99f * width, (0.1f * height), canvas, slotPanelBitmap, null);
        // Drawn after the four slots so the highlight sits above them.
        canvas.drawBitmap(selectPanelBitmap, null, selectionRect, null);

        GamePanel.titlePaint.setTextSize(GameState.width* 0.015f);

        // The special and fire-arrow counts are read from Progress, while the volley count uses
        // the local ammoFire.
        canvas.drawText(""+Progress.ammoSpecial, width * 0.692f, height * 0.08f, GamePanel.titlePaint);
        canvas.drawText(""+Progress.ammoFireArrow, width * 0.782f, height * 0.08f, GamePanel.titlePaint);
        canvas.drawText(""+ammoFire, width * 0.872f, height * 0.08f, GamePanel.titlePaint);

        drawBitmapInRect(0.67f * width, 0.035f * height, 0.70f * width, (0.077f * height), canvas, sparrowIconBitmap, null);
        drawBitmapInRect(0.76f * width, 0.035f * height, 0.79f * width, (0.077f * height), canvas, fireArrowIconBitmap, null);
        drawBitmapInRect(0.85f * width, 0.035f * height, 0.88f * width, (0.077f * height), canvas, arrowBitmap, null);
        drawBitmapInRect(0.94f * width, 0.035f * height, 0.97f * width, (0.077f * height), canvas, arrowIconBitmap, null);

        // While its alpha is above 0 the overlay advances every frame, but it is drawn only when
        // both coordinates are nonzero, at 8% by 5% of the width.
        if (blastOverlay.paint.getAlpha() > 0) {

            blastOverlay.update();

            if (blastOverlay.overlayX != 0 && blastOverlay.overlayY != 0)
            drawBitmapInRect(blastOverlay.overlayX, blastOverlay.overlayY, blastOverlay.overlayX + GameState.width * 0.08f,
                    blastOverlay.overlayY + GameState.width * 0.05f, canvas, blastEffectBitmap, blastOverlay.paint);
        }

        bowSprite.draw(canvas);

        // Every arrow uses currentArrowBitmap, so a mode change alters the look of arrows already
        // in flight.
        for (int i = 0; i < arrows.size(); i++){

            shotSprite = (Enemy) arrows.get(i);

            // save and restore keep each arrow's rotation from affecting later drawing.
            canvas.save();
            canvas.rotate(shotSprite.angle, shotSprite.x + currentArrowBitmap.getWidth() / 2,
                    shotSprite.y + currentArrowBitmap.getHeight() / 2);

            // Until an arrow reaches stopY its hitRect follows it at 7% by 2% of the width. After
            // that it is drawn as the half-arrow image and its hitRect keeps its last position.
            if (shotSprite.y < shotSprite.stopY) {
                shotSprite.hitRect.set(shotSprite.x, shotSprite.y, shotSprite.x + width * 0.07f, shotSprite.y + width * 0.02f);
                canvas.drawBitmap(currentArrowBitmap, shotSprite.x, shotSprite.y, shotSprite.paint);
            }

            else drawBitmapInRect(shotSprite.x, shotSprite.y, shotSprite.x + height * 0.04f,
                    shotSprite.y + height * 0.02f, canvas, halfArrowBitmap, shotSprite.paint);

            canvas.restore();
        }

        // Sprites are moved here, once per drawn frame. Inactive live sprites move left 1.5 px, or
        // 4 px when GameState.speed is 2 or more, and active ones move right by the same amounts.
        for (AnimatedSprite a : (Vector<AnimatedSprite>) LevelSpawner.sprites){

            if (!a.active){
                if (!a.destroyed){

                    if (GameState.speed < 2) a.draw(canvas, a.x -= 1.5, a.y);
                    else a.draw(canvas, a.x -= 4f, a.y);
                }

                else a.draw(canvas, a.x, a.y);
            }

            else {

                if (!a.destroyed){

                    if (GameState.speed < 2) a.draw(canvas, a.x += 1.5, a.y);
                    else a.draw(canvas, a.x += 4f, a.y);

                }

                else a.draw(canvas, a.x, a.y);

                // Marking the last frame lets update remove the sprite and charge health.
                if (a.x >= width){

                    a.destroyed = true;
                    a.frame = a.frameCount;
                }
            }

            // An inactive sprite that passes left of 15% of the width while hitsLeft is nonzero
            // steps its type and turns active, so on later frames it moves right.
            if (a.x < width * 0.15f && a.hitsLeft != 0 && !a.active) {
                a.type ++;
                a.active = true;
            }
        }

        // While aiming, the bar top rises by shakeStepY each frame until it passes 0. With the 3%
        // of height that LevelResultScreen sets, the bar fills in 34 frames, and meterLevel grows
        // by shakeStepX on each of them.
        if (aiming && powerBarRect.top > 0){

            meterLevel += Progress.shakeStepX;
            powerBarRect.top -= Progress.shakeStepY;
            if (powerBarRect.top > height * 0.3f) shakeOffset += 1.12f;
        }
    }

    public void onTouchDown(MotionEvent e){

        // Coordinates are truncated to whole pixels.
        touchX = (int) e.getX();
        touchY = (int) e.getY();

        // The panel strip covers 65% to 100% of the width and the top 10% of the height; a touch
        // there never starts aiming, even in the gaps between slots.
        if (touchX > width * 0.65f && touchX < width && touchY > 0 && touchY < height * 0.1f){

            panelTouched = true;
            aiming = false;


            // Only this first slot also requires y above 2% of the height; the first three slots
            // need ammo and the fourth is always selectable.
            if (touchX > width * 0.65f && touchX < width * 0.72f && touchY > height * 0.02f && touchY < height * 0.10f &&
                    ammoSpecial != 0){

                specialModeActive = true;
                fireModeActive = false;
                currentArrowBitmap = Progress.specialModeBitmap;
                shotMode = 1;
                selectionRect.set(width * 0.64f, 0, width * 0.73f, height * 0.12f);
                // Stays true until a release inside the accepted angle range, so a clamped shot
                // after a slot pick plays no sound.
                shotFired = true;
            }

            else if (touchX > width * 0.74f && touchX < width * 0.81f && touchY > 0 && touchY < height * 0.10f
                    && ammoFireArrow != 0){

                fireModeActive = true;
                specialModeActive = false;
                currentArrowBitmap = Progress.fireModeBitmap;
                shotMode = 1;
                selectionRect.set(width * 0.73f, 0, width * 0.82f, height * 0.12f);
                shotFired = true;
            }

            else if (touchX > width * 0.83f && touchX < width * 0.90f && touchY > 0 && touchY < height * 0.10f
                    && ammoFire != 0){

                currentArrowBitmap = Progress.defaultModeBitmap;
                specialModeActive = false;
                fireModeActive = false;
                // The volley slot fires as many arrows as Progress.arrowMode gives.
                shotMode = Progress.arrowMode;
                selectionRect.set(width * 0.82f, 0, width * 0.91f, height * 0.12f);
                shotFired = true;
            }

            else if (touchX > width * 0.92f && touchX < width * 0.99f && touchY > 0 && touchY < height * 0.10f){

                currentArrowBitmap = Progress.defaultModeBitmap;
                shotMode = 1;
                specialModeActive = false;
                fireModeActive = false;
                selectionRect.set(width * 0.91f, 0, width, height * 0.12f);
            }
        }

        else {

            // For example, a touch 100 px right of the pivot and 100 px below it gives 45.
            aimAngle = (float) (Math.atan2(touchY - pivotY, touchX - pivotX) * 180 / Math.PI);
            aiming = true;
        }
    }

    public void onTouchMove(MotionEvent e){

        moveX = (int) e.getX();
        moveY = (int) e.getY();

        // A gesture that began on the panel leaves the aim unchanged.
        if (!panelTouched) {

            aimAngle = (float) (Math.atan2(moveY - pivotY, moveX - pivotX) * 180 / Math.PI);
        }

        moveY = 0;
        moveX = 0;
    }

    public void onTouchUp(MotionEvent e){

        shakeOffset = 0;
        releaseX = e.getX();
        releaseY = e.getY();

        if (!panelTouched){
            aiming = false;

            // Angles from -15 to 22 are used as they are. Negative values go to addSideArrowVolley
            // as a magnitude and positive values go to addArrowVolley negated, so 10 gives -10 and
            // -8 gives 8. Angles outside the range are clamped below, so 40 gives -22 and -30
            // gives 15.
            if (aimAngle <= 22 && aimAngle >= -15) {

                shotFired = false;
                if (aimAngle < 0) { addSideArrowVolley(Math.abs(aimAngle)); }
                else addArrowVolley(-aimAngle);
            }

            else {

                // clamp to the steepest allowed shot
                if (aimAngle < 0) {

                    addSideArrowVolley(15);
                }

                else {

                    addArrowVolley(-22);
                }
            }

            if (!shotFired && !MenuScreen.muted) SoundManager.playSound(1, 1);

            // The special and fire-arrow modes spend one shot per release; at 0 the scene falls
            // back to the default slot and single-arrow mode.
            if (specialModeActive){

                Progress.ammoSpecial--;
                ammoSpecial = Progress.ammoSpecial;

                if (ammoSpecial == 0){

                    currentArrowBitmap = Progress.defaultModeBitmap;
                    specialModeActive = false;
                    fireModeActive = false;
                    shotMode = 1;
                    selectionRect.set(width * 0.91f, 0, width, height * 0.12f);

                }
            }

            else if (fireModeActive){

                Progress.ammoFireArrow--;
                ammoFireArrow = Progress.ammoFireArrow;

                if (ammoFireArrow == 0){

                    currentArrowBitmap = Progress.defaultModeBitmap;
                    specialModeActive = false;
                    fireModeActive = false;
                    shotMode = 1;
                    selectionRect.set(width * 0.91f, 0, width, height * 0.12f);
                }
            }

            else if (shotMode != 1){

                // Each volley mode spends from its own Progress counter, and the local ammoFire
                // mirror is spent as well.
                if (shotMode == 2){
                    Progress.ammoFire--;
                }
                else if (shotMode == 3){
                    Progress.ammoPiercing--;
                }
                else if (shotMode == 4){
                    Progress.ammoStandard--;
                }

                ammoFire--;

                if (ammoFire == 0){

                    currentArrowBitmap = Progress.defaultModeBitmap;
                    shotMode = 1;
                    specialModeActive = false;
                    fireModeActive = false;
                    Progress.volleyPending = false;
                    selectionRect.set(width * 0.91f, 0, width, height * 0.12f);
                }
            }
        }

        // Resets the meter, bar and panel flag for the next gesture.
        meterLevel = height * 0.1f;
        powerBarRect.top = height;
        panelTouched = false;
    }

    /**
     * The main arrow leaves the bow centre; the extras start at 5.5% of the width and turn from a.
     * For example, with a = -10 and shotMode 4 the angles are -10, -6, -2 and -14, all with the
     * same meterLevel.
     */
    private void addArrowVolley(float a){

        arrows.add(new Enemy((width * 0.055f) + bowSprite.width / 2, (height * 0.26f) + bowSprite.height / 2, a, meterLevel));

        switch (shotMode){

            case 2:

                arrows.add(new Enemy(width * 0.055f, height * 0.23f + bowSprite.height * 0.45f, a + 4, meterLevel));
                break;

            case 3:

                arrows.add(new Enemy(width * 0.055f, height * 0.23f + bowSprite.height * 0.45f, a + 4, meterLevel));
                arrows.add(new Enemy(width * 0.055f, height * 0.23f + bowSprite.height * 0.45f, a - 4, meterLevel));
                break;

            case 4:

                arrows.add(new Enemy(width * 0.055f, height * 0.23f + bowSprite.height * 0.45f, a + 4, meterLevel));
                arrows.add(new Enemy(width * 0.055f, height * 0.23f + bowSprite.height * 0.45f, a + 8, meterLevel));
                arrows.add(new Enemy(width * 0.055f, height * 0.23f + bowSprite.height * 0.45f, a - 4, meterLevel));
                break;
            }
    }

    /**
     * Same pattern as addArrowVolley, but the extra arrows start at 8.5% of the width and 28% of
     * the height. For example, a = 8 in mode 3 gives 8, 12 and 4.
     */
    private void addSideArrowVolley(float a){

        arrows.add(new Enemy((width * 0.055f) + bowSprite.width / 2, (height * 0.26f) + bowSprite.height / 2, a, meterLevel));

        switch (shotMode){

            case 2:
                arrows.add(new Enemy(width * 0.085f, height * 0.28f + bowSprite.height * 0.45f, a + 4, meterLevel));
                break;

            case 3:

                arrows.add(new Enemy(width * 0.085f, height * 0.28f + bowSprite.height * 0.45f, a + 4, meterLevel));
                arrows.add(new Enemy(width * 0.085f, height * 0.28f + bowSprite.height * 0.45f, a - 4, meterLevel));
                break;

            case 4:

                arrows.add(new Enemy(width * 0.085f, height * 0.28f + bowSprite.height * 0.45f, a + 4, meterLevel));
                arrows.add(new Enemy(width * 0.085f, height * 0.28f + bowSprite.height * 0.45f, a + 8, meterLevel));
                arrows.add(new Enemy(width * 0.085f, height * 0.28f + bowSprite.height * 0.45f, a - 4, meterLevel));
                break;
        }
    }
}
