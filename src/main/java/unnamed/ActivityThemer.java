package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;

/** The look of the app's own screens: a plain light window with a light status bar. */
public final class ActivityThemer {
    private ActivityThemer() {
    }

    /** A light window background behind the screen's content. */
    public static void applyTheme(Activity activity) {
        activity.getWindow().getDecorView().setBackgroundColor(Color.WHITE);
    }

    /** A white status bar with dark icons. */
    public static void applyStatusBar(Activity activity) {
        Window window = activity.getWindow();
        window.setStatusBarColor(Color.WHITE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = window.getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
