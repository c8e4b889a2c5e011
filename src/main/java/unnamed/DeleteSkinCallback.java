/*
 * On the confirm button it hands the adapter the row's holder, the skin, and the dialog with its
 * button, then closes the dialog.
 */
package unnamed;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;

import cn.vellavio.ime.adapter.SkinsLocalAdapter;
import cn.vellavio.ime.bean.SkinModel;
import cn.vellavio.utils.dialog.BaseDialog;

/** Deletes the confirmed skin: its row, its files and its record. */
public class DeleteSkinCallback implements GuideDialogs.ButtonCallback {
    private final SkinsLocalAdapter adapter;
    private final BaseViewHolder holder;
    private final SkinModel item;

    public DeleteSkinCallback(SkinsLocalAdapter adapter, BaseViewHolder holder, SkinModel item) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(BaseDialog dialog, TextView button) {
        // Dismissing comes after deleteSkin returns, so the dialog is still open while deleteSkin
        // runs.
        adapter.deleteSkin(holder, item, dialog, button);
        dialog.dismiss();
    }
}
