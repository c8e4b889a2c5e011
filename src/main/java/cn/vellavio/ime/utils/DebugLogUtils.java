/*
 * Debug helpers for logging and stack traces; with sDBG false the log methods are empty, and only
 * the string helpers do any work.
 */
package cn.vellavio.ime.utils;

public final class DebugLogUtils {
    public final static String TAG = "DebugLogUtils";
    public static final boolean sDBG = false;

    public DebugLogUtils() {
    }

    // Logging is compiled out while sDBG is false.
    public static void logDebug(Object... args) {
    }

    public static void logVerbose(Object... args) {
    }

    public static String toDebugString(Object obj) {
        return obj != null?obj.toString():"null";
    }

    public static String getStackTrace() {
        // Integer.MAX_VALUE - 1 means no depth limit, and it keeps aDepth + 1 in the loop from
        // wrapping to a negative bound.
        return getStackTrace(2147483646);
    }

    public static String getStackTrace(int aDepth) {
        StringBuilder temp = new StringBuilder();

        try {
            throw new RuntimeException();
        } catch (RuntimeException e) {
            StackTraceElement[] trace = e.getStackTrace();

            // Index 0 is this method's own frame and is skipped; aDepth 3 yields frames 1 to 3,
            // one per line.
            for(int i = 1; i < trace.length && i < aDepth + 1; ++i) {
                temp.append(trace[i].toString() + "\n");
            }

            return temp.toString();
        }
    }

    public static String getStackTrace(Throwable throwable) {
        StringBuilder temp = new StringBuilder();
        StackTraceElement[] trace = throwable.getStackTrace();

        // Every frame of the throwable is written, each followed by a newline; an empty trace
        // gives "".
        for(int i = 0; i < trace.length; ++i) {
            temp.append(trace[i].toString() + "\n");
        }

        return temp.toString();
    }
}
