/*
 * Debug and error lines go through print, which drops them unless the current LoggerConfig's level
 * is FULL, and otherwise puts the config's tag in front of the caller's tag.
 */
package unnamed;

import android.util.Log;

/** The app's logger: lines go to the printer of the configuration made at start. */
public class AppLogger {

    private static LoggerConfig config = new LoggerConfig("");

    public static LoggerConfig createLogger(String tag) {
        // Replaces the config used by every later line.
        config = new LoggerConfig(tag);
        return config;
    }

    public static void log(String tag, String message) {
        print(Log.DEBUG, tag, message);
    }

    public static void e(String tag, String message) {
        print(Log.ERROR, tag, message);
    }

    private static void print(int priority, String tag, String message) {
        if (config.logLevel == LogLevel.FULL) {
            config.printer.print(priority, config.tag + tag, String.valueOf(message));
        }
    }
}
