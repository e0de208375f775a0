/*
 * Holds the pixel size that MainActivity stores at launch.
 */
package gamecell.motupatluarcher;

/**
 * Screen size for LevelSpawner: unit is the width in pixels (monsters spawn from unit to
 * 3 * unit and are sized in fractions of it), height the height in pixels.
 */
public class Screen {

    public static int unit;
    public static float height;
}
