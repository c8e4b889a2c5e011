/*
 * Both public methods go through show, which reuses the GuideDialogs layout on the front activity,
 * shows its text field and wires its two buttons. A new entry gets a hint and an empty field, and
 * an edit gets the old text with no hint. The callback decides what confirm does, including
 * whether the dialog closes.
 */
package unnamed;

import android.text.InputFilter;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import cn.vellavio.base.ViewManager;
import cn.vellavio.ime.R;
import cn.vellavio.utils.dialog.BaseDialog;

/** A dialog that asks for a line of text, new or edited, of at most maxLength characters. */
public final class InputDialogHelper {
    private InputDialogHelper() {
    }

    /** Told the text when the confirm button is tapped. */
    public interface InputCallback {
        void onConfirm(BaseDialog dialog, TextView button, AppCompatEditText input);
    }

    public static BaseDialog showInputDialog(String title, String hint, int maxLength, InputCallback callback) {
        return show(title, hint, "", maxLength, callback);
    }

    public static BaseDialog showEditDialog(String title, String original, int maxLength, InputCallback callback) {
        return show(title, "", original, maxLength, callback);
    }

    private static BaseDialog show(String title, String hint, String text, int maxLength, InputCallback callback) {
        BaseDialog.BaseDialogBuilder<?> builder = GuideDialogs.build(ViewManager.getInstance().getTopActivity(), title, true);
        BaseDialog dialog = builder.create();
        AppCompatEditText input = builder.findView(R.id.et_input);
        input.setVisibility(android.view.View.VISIBLE);
        input.setHint(hint);
        // The filter is set before the text, so an original text longer than maxLength is cut to
        // that length when it is put into the field.
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        input.setText(text);
        TextView confirm = builder.findView(R.id.tv_confirm);
        confirm.setOnClickListener(v -> callback.onConfirm(dialog, confirm, input));
        // Cancel only dismisses the dialog, and the callback is not told.
        builder.findView(R.id.tv_cancel).setOnClickListener(v -> dialog.dismiss());
        dialog.show();
        return dialog;
    }
}
