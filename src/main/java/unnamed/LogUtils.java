package unnamed;

import android.util.Log;

/** The video pages' log. */
public final class LogUtils {
    private static final String TAG = "film";

    private LogUtils() {
    }

    public static void d(String message) {
        Log.d(TAG, message);
    }

    public static void log(String message) {
        Log.i(TAG, message);
    }
}
