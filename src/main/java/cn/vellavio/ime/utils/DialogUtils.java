/*
 * Helpers for dialogs shown from the keyboard: one wraps a context in the platform dialog theme,
 * and the other attaches an existing dialog's window to a given window token.
 */
package cn.vellavio.ime.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.IBinder;
import android.view.ContextThemeWrapper;
import android.view.Window;
import android.view.WindowManager;

import cn.vellavio.ime.R;

public final class DialogUtils {
    public static Context getPlatformDialogThemeContext(Context context) {
        return new ContextThemeWrapper(context, R.style.platformDialogTheme);
    }

    /** A dialog of the keyboard: it has no activity, so it rides on the keyboard's window. */
    public static void attachToKeyboardWindow(Dialog dialog, IBinder windowToken) {
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Must run before show(), because the token and the attached-dialog type are read when the
        // window is added, and without a valid token the window manager refuses the window.
        lp.token = windowToken;
        lp.type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG;
        window.setAttributes(lp);
        window.addFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
    }
}
