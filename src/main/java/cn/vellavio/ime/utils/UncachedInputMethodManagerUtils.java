/*
 * Asks the InputMethodManager and the secure settings afresh on each call, matching this keyboard
 * by the app's package name rather than by a stored id.
 */
package cn.vellavio.ime.utils;

import android.content.Context;
import android.provider.Settings;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

/** Asks the input-method manager afresh whether this keyboard is enabled and current. */
public final class UncachedInputMethodManagerUtils {
    private UncachedInputMethodManagerUtils() {
    }

    public static boolean isThisImeEnabled(Context context, InputMethodManager imm) {
        String packageName = context.getPackageName();
        // Enabled means the keyboard is in the user's list of enabled keyboards; any input method
        // from this package counts.
        for (InputMethodInfo imi : imm.getEnabledInputMethodList()) {
            if (packageName.equals(imi.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    public static boolean isThisImeCurrent(Context context, InputMethodManager imm) {
        InputMethodInfo imi = getInputMethodInfoOf(context.getPackageName(), imm);
        // DEFAULT_INPUT_METHOD holds the id of the selected keyboard; when it is null, equals
        // gives false.
        String current = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);
        return imi != null && imi.getId().equals(current);
    }

    public static InputMethodInfo getInputMethodInfoOf(String packageName, InputMethodManager imm) {
        for (InputMethodInfo imi : imm.getInputMethodList()) {
            if (packageName.equals(imi.getPackageName())) {
                return imi;
            }
        }
        // null when this package has no installed input method, which also makes isThisImeCurrent
        // false.
        return null;
    }
}
