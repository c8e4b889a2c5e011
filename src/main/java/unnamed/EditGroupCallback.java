/*
 * On confirm, it passes the group id, the dialog, its button and the input field to
 * ShortCutsUtil.onAddGroupConfirmed, then dismisses the dialog after that call returns.
 */
package unnamed;

import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import cn.vellavio.ime.settings.ShortCutsUtil;
import cn.vellavio.utils.dialog.BaseDialog;

/** Saves the edited name over the group's old one. */
public class EditGroupCallback implements InputDialogHelper.InputCallback {
    private final ShortCutsUtil util;
    private final String groupId;

    public EditGroupCallback(ShortCutsUtil util, String groupId) {
        this.util = util;
        this.groupId = groupId;
    }

    @Override
    public void onConfirm(BaseDialog dialog, TextView button, AppCompatEditText input) {
        util.onAddGroupConfirmed(groupId, dialog, button, input);
        dialog.dismiss();
    }
}
