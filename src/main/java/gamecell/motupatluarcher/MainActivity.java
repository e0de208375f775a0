/*
 * Stores the screen size, the resources and the SDK level in statics before it builds the
 * GamePanel, whose constructor reads them.
 */
package gamecell.motupatluarcher;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;

/**
 * Launcher activity: takes the screen size, hands the resources on and shows the GamePanel.
 * level is the level to play next; tempLevel is the number the result screen shows.
 */
public class MainActivity extends Activity {

    public static int level = 1;
    public static int tempLevel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // The pixel size is read once here; GameState holds it as floats, and Screen holds the
        // width as the int unit.
        GameState.width = metrics.widthPixels;
        GameState.height = metrics.heightPixels;
        Screen.unit = metrics.widthPixels;
        Screen.height = metrics.heightPixels;

        GamePanel.resources = getResources();
        GameState.sdkVersion = Build.VERSION.SDK_INT;

        setContentView(new GamePanel(this));
    }
}
