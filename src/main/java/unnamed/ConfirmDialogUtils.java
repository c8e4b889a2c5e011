/*
 * Wraps GuideDialogs.showConfirmDialog with the platform's Cancel text and adapts the given button
 * listener to the text-click listener that method takes.
 */
package unnamed;

import cn.vellavio.ime.aliemsa.IMEApplication;
import cn.vellavio.utils.dialog.BaseDialog;

/** A question to confirm: the confirm button (right) calls clickRight and closes, cancel (left) calls clickLeft. */
public final class ConfirmDialogUtils {
    private ConfirmDialogUtils() {
    }

    public static BaseDialog showConfirm(String message, String confirmText, boolean cancelable, BaseDialog.OnButtonClickListener listener) {
        return GuideDialogs.showConfirmDialog(message, confirmText, IMEApplication.getContext().getString(android.R.string.cancel), cancelable,
                new BaseDialog.OnTextClickListener() {
                    @Override
                    public void onViewClick(BaseDialog dialog, android.widget.TextView tv) {
                        // The right button's listener runs first, then the dialog is dismissed
                        // here, so clickRight need not close it.
                        listener.clickRight(dialog, tv);
                        dialog.dismiss();
                    }

                    @Override
                    public void onViewBound(BaseDialog dialog, android.widget.TextView tv) {
                        // onViewBound is forwarded to clickLeft without dismissing.
                        listener.clickLeft(dialog, tv);
                    }
                });
    }
}
