package unnamed;

import android.content.Context;

/** Holds the application context for code that has none at hand. */
public class AppUtils {

    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Called after the server's wrapped reply has been decoded. */
    public static void onDataDecoded() {
        AppLogger.log("AppUtils", "reply decoded");
    }
}
