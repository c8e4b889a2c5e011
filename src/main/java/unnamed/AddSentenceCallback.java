/*
 * Hands the dialog, its button and the typed text to the shortcut util, together with the group id
 * fixed at construction, then closes the dialog once the util has returned.
 */
package unnamed;

import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import cn.vellavio.ime.settings.ShortCutsUtil;
import cn.vellavio.utils.dialog.BaseDialog;

/** Saves the typed text as a new sentence of the group. */
public class AddSentenceCallback implements InputDialogHelper.InputCallback {
    private final ShortCutsUtil util;
    private final String groupId;

    public AddSentenceCallback(ShortCutsUtil util, String groupId) {
        this.util = util;
        this.groupId = groupId;
    }

    @Override
    public void onConfirm(BaseDialog dialog, TextView button, AppCompatEditText input) {
        util.onAddSentenceWithNewId(groupId, dialog, button, input);
        dialog.dismiss();
    }
}
