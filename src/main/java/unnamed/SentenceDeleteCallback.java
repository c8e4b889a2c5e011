/*
 * When the dialog's button is pressed, deletes the shortcut sentence by its item id through
 * ShortCutsUtil, removes it from the adapter's list and then closes the dialog.
 */
package unnamed;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;

import cn.vellavio.ime.adapter.ShortCutSentencesAdapter;
import cn.vellavio.ime.bean.ShortCutSentencesBean;
import cn.vellavio.ime.settings.ShortCutsUtil;
import cn.vellavio.utils.dialog.BaseDialog;

/** Deletes the confirmed shortcut sentence from the store and from its list. */
public class SentenceDeleteCallback implements GuideDialogs.ButtonCallback {
    private final ShortCutSentencesAdapter adapter;
    private final BaseViewHolder holder;
    private final ShortCutSentencesBean item;

    public SentenceDeleteCallback(ShortCutSentencesAdapter adapter, BaseViewHolder holder, ShortCutSentencesBean item) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(BaseDialog dialog, TextView button) {
        new ShortCutsUtil(ShortCutSentencesAdapter.contextOf(adapter)).deleteSentences(item.getItemId());
        // The position is looked up at click time rather than when the dialog opened, because the
        // list may have changed since then.
        adapter.remove(adapter.getData().indexOf(item));
        dialog.dismiss();
    }
}
