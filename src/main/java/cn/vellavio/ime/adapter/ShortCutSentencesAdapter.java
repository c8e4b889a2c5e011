/*
 * Lists saved shortcut sentences, each with a delete icon that opens a confirmation dialog. The
 * dialog's SentenceDeleteCallback receives this adapter, the row's holder and the sentence. When
 * the adapter is created read-only, the delete icon is hidden on every row, though its click
 * handler is still attached.
 */
package cn.vellavio.ime.adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import cn.vellavio.ime.R;
import cn.vellavio.ime.bean.ShortCutSentencesBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import unnamed.ClickHelper;
import unnamed.GuideDialogs;
import unnamed.SentenceDeleteCallback;

public class ShortCutSentencesAdapter extends BaseQuickAdapter<ShortCutSentencesBean, BaseViewHolder> {

    public Context context;

    /**
     * Set only by the constructor, so the initial false is always replaced.
     */
    public boolean readOnly = false;

    public ShortCutSentencesAdapter(@Nullable List<ShortCutSentencesBean> data, Context context,boolean readOnly) {
        super(R.layout.item_short_cuts, data);
        this.context = context;
        this.readOnly= readOnly;
    }

    // Lets the delete callback reach the context
    public static Context contextOf(ShortCutSentencesAdapter adapter) {
        return adapter.context;
    }

    @Override
    public void convert(BaseViewHolder helper, ShortCutSentencesBean item) {
        helper.setText(R.id.tv_group_name, item.getContent());

        ClickHelper.of(helper.getView(R.id.iv_delete)).onClick(v -> {

            GuideDialogs.showConfirmDialog(context.getResources().getString(R.string.confirm_delete_sentences), context.getResources().getString(R.string.confirm), false, new SentenceDeleteCallback(
                    this,
                    helper,
                    item
            ));

        });

        if (readOnly) {
            // setGone with false hides the icon. In an editable adapter nothing changes its
            // visibility, so it keeps the layout's default.
            helper.setGone(R.id.iv_delete,false);
        }
    }


}
