/*
 * Hides or shows an activity's soft keyboard through the system InputMethodManager.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** The soft keyboard of a screen. */
public final class KeyboardUtils {
    private KeyboardUtils() {
    }

    public static void hide(Activity activity) {
        // peekDecorView returns null instead of creating the decor view, so a window not yet set
        // up is left alone.
        View view = activity.getWindow().peekDecorView();
        if (view != null) {
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** Focuses the field and opens the soft keyboard on it. */
    public static void showSoftInput(Activity activity, View field) {
        // The input method manager shows the keyboard for a focused view, so the field takes focus
        // first.
        field.requestFocus();
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                .showSoftInput(field, InputMethodManager.SHOW_IMPLICIT);
    }
}
