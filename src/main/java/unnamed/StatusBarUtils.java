/*
 * Two window helpers: one clears the status bar colour and lets content draw beneath it, the other
 * asks for dark status bar icons.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

/** A see-through status bar over the screen's content, with dark icons for light screens. */
public final class StatusBarUtils {
    private StatusBarUtils() {
    }

    public static void setTransparent(Activity activity) {
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        View decor = activity.getWindow().getDecorView();
        // Flags are ORed onto the current ones, so earlier settings such as light mode survive.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    public static void setLightMode(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
