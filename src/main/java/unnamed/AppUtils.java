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

    /** Called after the server's wrapped reply has been decoded. */
    public static void onDataDecoded() {
        AppLogger.log("AppUtils", "reply decoded");
    }
}
