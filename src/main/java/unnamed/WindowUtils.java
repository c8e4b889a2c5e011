package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

/** Window looks of the older pages: drawn behind a clear status bar, over a white navigation bar. */
public final class WindowUtils {
    private WindowUtils() {
    }

    public static void applyEdgeToEdge(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        decor.findViewById(android.R.id.content).setFitsSystemWindows(true);
    }

    public static void applyNavigationBar(Activity activity) {
        activity.getWindow().setNavigationBarColor(Color.WHITE);
    }
}
