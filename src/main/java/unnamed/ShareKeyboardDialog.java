/*
 * Builds an OK/Cancel dialog titled with the app's name. OK sends that name as plain text through
 * the system's share chooser, started from the keyboard service. The dialog is attached to the
 * keyboard's window before it is returned, so the caller only has to show it.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import cn.vellavio.ime.LatinIME;
import cn.vellavio.ime.utils.DialogUtils;
import cn.vellavio.ime.R;

/** The keyboard's "share this keyboard" dialog: it hands the app's name to the system's share sheet. */
public final class ShareKeyboardDialog {
    private final Context context;
    private final LatinIME latinIME;

    public ShareKeyboardDialog(Context context, LatinIME latinIME) {
        this.context = context;
        this.latinIME = latinIME;
    }

    /** The dialog, attached to the keyboard's window. */
    public Dialog create(IBinder windowToken) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(R.string.app_name)
                .setPositiveButton(android.R.string.ok, (d, which) -> {
                    Intent send = new Intent(Intent.ACTION_SEND)
                            .setType("text/plain")
                            .putExtra(Intent.EXTRA_TEXT, latinIME.getString(R.string.app_name));
                    // FLAG_ACTIVITY_NEW_TASK is needed because the keyboard service is not an
                    // activity and has no task of its own.
                    latinIME.startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        // The dialog is attached before it is shown, because a dialog created from a service has
        // no window of its own to appear over.
        DialogUtils.attachToKeyboardWindow(dialog, windowToken);
        return dialog;
    }
}
