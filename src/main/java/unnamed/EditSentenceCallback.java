/*
 * Passes a sentence's id and its group's id to ShortCutsUtil when the edit dialog is confirmed,
 * together with the dialog, its confirm button and its input field, and then closes the dialog.
 */
package unnamed;

import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import cn.vellavio.ime.settings.ShortCutsUtil;
import cn.vellavio.utils.dialog.BaseDialog;

/** Saves the edited text over the sentence's old one. */
public class EditSentenceCallback implements InputDialogHelper.InputCallback {
    private final ShortCutsUtil util;
    private final String sentenceId;
    private final String groupId;

    public EditSentenceCallback(ShortCutsUtil util, String sentenceId, String groupId) {
        this.util = util;
        this.sentenceId = sentenceId;
        this.groupId = groupId;
    }

    @Override
    public void onConfirm(BaseDialog dialog, TextView button, AppCompatEditText input) {
        util.onAddSentenceConfirmed(sentenceId, groupId, dialog, button, input);
        // Dismissing comes after the call, so the dialog and its input are still open while
        // ShortCutsUtil reads them.
        dialog.dismiss();
    }
}
