/*
 * Runs when the user confirms deleting an emoji pack from its list. MyEmojisActivity removes the
 * pack by its face id, then the pack's row leaves the adapter, and then the dialog closes.
 */
package unnamed;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;

import cn.vellavio.ime.adapter.EmojiLocalAdapter;
import cn.vellavio.ime.bean.FaceModel;
import cn.vellavio.ime.skinmanage.MyEmojisActivity;
import cn.vellavio.utils.dialog.BaseDialog;

/** Deletes the confirmed emoji pack: its files, its record and its row. */
public class EmojiDeleteCallback implements GuideDialogs.ButtonCallback {
    private final EmojiLocalAdapter adapter;
    private final BaseViewHolder holder;
    private final FaceModel item;

    public EmojiDeleteCallback(EmojiLocalAdapter adapter, BaseViewHolder holder, FaceModel item) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(BaseDialog dialog, TextView button) {
        MyEmojisActivity.deleteEmoji(item.getFaceId());
        // The position is read from the holder when the tap happens, not stored when the dialog
        // opened.
        adapter.remove(holder.getAdapterPosition());
        dialog.dismiss();
    }
}
