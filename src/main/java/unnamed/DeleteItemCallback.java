/*
 * On the confirm button it removes the row at the fixed position. The row's first string is its
 * key in the replace-text preferences, so that entry is removed first. Then the row leaves the
 * adapter's list, the adapter redraws and the dialog closes.
 */
package unnamed;

import android.content.Context;
import android.widget.TextView;

import cn.vellavio.utils.dialog.BaseDialog;

import androidx.recyclerview.widget.RecyclerView;

import cn.vellavio.ime.settings.RecyclerAdapterReplaceText;

/** The confirmed delete of a replace-text row: it leaves the stored pairs and the list. */
public final class DeleteItemCallback implements GuideDialogs.ButtonCallback {
    private final RecyclerAdapterReplaceText adapter;
    private final int position;

    public DeleteItemCallback(RecyclerAdapterReplaceText adapter, RecyclerView.ViewHolder holder, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(BaseDialog dialog, TextView button) {
        // Read before the row is removed, since removal shifts later rows into this position.
        String code = adapter.items.get(position).get(0);
        adapter.context.getSharedPreferences(PrefUtils.REPLACE_TEXT_PREFS, Context.MODE_PRIVATE).edit().remove(code).apply();
        adapter.items.remove(position);
        adapter.notifyDataSetChanged();
        dialog.dismiss();
    }
}
