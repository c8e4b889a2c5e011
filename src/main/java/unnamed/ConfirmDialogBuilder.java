/*
 * Collects the dialog's texts and confirm listener through setters, then create() builds an
 * AppCompat AlertDialog from them. Title, message and cancel text are read when create() runs, and
 * the cancel text defaults to the platform's Cancel string.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import cn.vellavio.ime.R;

/** A confirm dialog: title, message, a cancel button that closes it and a confirm button. */
public class ConfirmDialogBuilder {
    private final Context context;
    private String title;
    private String message;
    private String cancelText;
    private View.OnClickListener confirmListener;

    public ConfirmDialogBuilder(Context context) {
        this.context = context;
        cancelText = context.getString(android.R.string.cancel);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
    }

    public void setConfirmListener(View.OnClickListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public AlertDialog create() {
        // The one-slot array lets the click lambda reach the dialog, which exists only after
        // create() returns; the listener is handed the pressed confirm button.
        AlertDialog[] dialog = new AlertDialog[1];
        dialog[0] = new AlertDialog.Builder(context).setTitle(title).setMessage(message).setNegativeButton(cancelText, null)
                .setPositiveButton(R.string.confirm, (d, which) -> {
                    // The field is read at click time, so a listener set after create() still
                    // applies, and a null one leaves the button just closing the dialog.
                    if (confirmListener != null) {
                        confirmListener.onClick(dialog[0].getButton(which));
                    }
                }).create();
        return dialog[0];
    }
}
