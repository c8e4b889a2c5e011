package unnamed;

import android.widget.TextView;

import cn.vellavio.utils.dialog.BaseDialog;

/** Closing a dialog from one of its buttons' listeners. */
public final class DialogUtils {
    private DialogUtils() {
    }

    public static void dismiss(Object listener, BaseDialog dialog, TextView button) {
        dialog.dismiss();
    }
}
