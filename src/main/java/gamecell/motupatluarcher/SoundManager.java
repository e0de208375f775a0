/*
 * Owns one SoundPool of up to four streams on the music stream, loads two sounds into slots 1 and
 * 4 of soundIds, and plays a slot's sound once, at full volume and normal rate.
 */
package gamecell.motupatluarcher;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

/**
 * Plays the game's sounds through a SoundPool: sound 1 is a shot, sound 4 a level complete.
 * Callers check MenuScreen.muted first.
 */
public class SoundManager {

    static SoundPool soundPool;
    static final int[] soundIds = new int[5];

    static void load(Context context) {

        soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
        soundIds[1] = soundPool.load(context, R.raw.shot, 1);
        soundIds[4] = soundPool.load(context, R.raw.levelcomplete, 1);
    }

    public static void playSound(int sound, int priority) {

        soundPool.play(soundIds[sound], 1, 1, priority, 0, 1);
    }
}
