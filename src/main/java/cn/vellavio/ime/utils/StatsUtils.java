/*
 * Static hooks that the keyboard calls at points in its life cycle. Each hook writes one line
 * under the KeyboardStats tag, and no counts or other state are kept.
 */
package cn.vellavio.ime.utils;

import android.view.inputmethod.InputMethodSubtype;

import cn.vellavio.ime.RichInputMethodManager;
import cn.vellavio.ime.settings.SettingsValues;
import unnamed.AppLogger;

/** The keyboard's life-cycle events, written to the app log for diagnosis. */
public final class StatsUtils {
    private static final String TAG = "KeyboardStats";

    private StatsUtils() {
    }

    public static void onCreate(SettingsValues settingsValues, RichInputMethodManager richImm) {
        // At creation, logs the locale the rich input-method manager reports for the current
        // subtype.
        AppLogger.log(TAG, "created, subtype " + richImm.getCurrentSubtypeLocale());
    }

    public static void onCreateInputView() {
        AppLogger.log(TAG, "input view created");
    }

    public static void onStartInputView(int inputType, int displayOrientation, boolean restarting) {
        // The restarting suffix tells a restart of the same input field apart from a fresh start.
        AppLogger.log(TAG, "input view started, type " + inputType + (restarting ? ", restarting" : ""));
    }

    public static void onFinishInputView() {
        AppLogger.log(TAG, "input view finished");
    }

    public static void onSubtypeChanged(InputMethodSubtype oldSubtype, InputMethodSubtype newSubtype) {
        // oldSubtype may be null and is then logged as "null"; newSubtype must not be null, since
        // its locale is read directly.
        AppLogger.log(TAG, "subtype " + (oldSubtype == null ? null : oldSubtype.getLocale()) + " -> " + newSubtype.getLocale());
    }
}
