/*
 * Dialog asking for the custom skin's name; its finish button trims the text and, if anything is
 * left, closes the dialog and passes the name to onConfirm.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatDialog;
import androidx.databinding.DataBindingUtil;

import java.util.function.Consumer;

import cn.vellavio.ime.R;
import cn.vellavio.ime.databinding.DialogCustomSkinFinishBinding;
import cn.vellavio.ime.ui.DialogCustomSkinFinishUi;
import cn.vellavio.ime.utils.ShowToast;

/** Asks for the new custom skin's name; finish hands a non-empty name on. */
public class SkinFinishDialog extends AppCompatDialog {
    public final DialogCustomSkinFinishBinding binding;

    public SkinFinishDialog(Context context, Consumer<String> onConfirm) {
        super(context);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_custom_skin_finish, null, false);
        binding.setUi(new DialogCustomSkinFinishUi(this, context));
        setContentView(binding.getRoot());
        binding.finishButton.setOnClickListener(v -> {
            String name = binding.skinNameEdit.getText().toString().trim();
            // An empty or all-space name shows the field's hint as a toast and keeps the dialog
            // open.
            if (name.isEmpty()) {
                ShowToast.info(binding.skinNameEdit.getHint().toString());
                return;
            }
            // Closed first, so the dialog is already gone when onConfirm runs.
            dismiss();
            onConfirm.accept(name);
        });
    }
}
