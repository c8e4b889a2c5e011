package unnamed;

import android.app.Activity;
import android.graphics.Typeface;

import cn.vellavio.ime.utils.FontUtils;

/** What full-screen pages need to lay themselves out: the status bar's height and the UI font. */
public final class ActivityInitializer {
    public static int statusBarHeight;
    public static Typeface typeface;

    private ActivityInitializer() {
    }

    public static void init(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        statusBarHeight = id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
        typeface = FontUtils.getSettingUITypeFace();
    }
}
