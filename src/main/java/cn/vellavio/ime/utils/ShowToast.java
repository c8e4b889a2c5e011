/*
 * Toast helpers grouped by kind. Every kind shows the same plain toast, short unless a duration is
 * given, through the one private show method.
 */
package cn.vellavio.ime.utils;

import android.widget.Toast;

import unnamed.AppState;

/** Short messages to the user, by kind; each shows as a toast in the app's context. */
public final class ShowToast {
    private ShowToast() {
    }

    public static void normal(String message) {
        show(message, Toast.LENGTH_SHORT);
    }

    public static void info(String message) {
        show(message, Toast.LENGTH_SHORT);
    }

    public static void success(String message) {
        show(message, Toast.LENGTH_SHORT);
    }

    public static void warning(String message) {
        show(message, Toast.LENGTH_SHORT);
    }

    /**
     * duration goes straight to Toast.makeText, so pass Toast.LENGTH_SHORT or Toast.LENGTH_LONG.
     */
    public static void warning(String message, int duration) {
        show(message, duration);
    }

    public static void error(String message) {
        show(message, Toast.LENGTH_SHORT);
    }

    public static void error(String message, int duration) {
        show(message, duration);
    }

    private static void show(String message, int duration) {
        // Silently drops the message when there is no app context yet or the message is null.
        // Toast.makeText must run on a thread that has a Looper, normally the main thread.
        if (AppState.getContext() != null && message != null) {
            Toast.makeText(AppState.getContext(), message, duration).show();
        }
    }
}
