package unnamed;

/** The video pages' log, through the app's logger. */
public final class LogUtils {
    private static final String TAG = "film";

    private LogUtils() {
    }

    public static void d(String message) {
        AppLogger.log(TAG, message);
    }

    public static void log(String message) {
        AppLogger.log(TAG, message);
    }
}
