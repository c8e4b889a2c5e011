/*
 * Hands the dialog, its button and the typed text to the shortcut util to add a group, then closes
 * the dialog once the util has returned.
 */
package unnamed;

import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import cn.vellavio.ime.settings.ShortCutsUtil;
import cn.vellavio.utils.dialog.BaseDialog;

/** Saves the typed name as a new shortcut group. */
public class AddGroupCallback implements InputDialogHelper.InputCallback {
    private final ShortCutsUtil util;

    public AddGroupCallback(ShortCutsUtil util) {
        this.util = util;
    }

    @Override
    public void onConfirm(BaseDialog dialog, TextView button, AppCompatEditText input) {
        util.onAddGroupWithNewId(dialog, button, input);
        dialog.dismiss();
    }
}
