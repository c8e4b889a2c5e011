/*
 * RecyclerView adapter that shows each quick phrase in the common_sentence_list_item layout, using
 * the user's chosen UI typeface, with a delete button on every row.
 */
package cn.vellavio.ime.skinmanage;

import android.content.Context;

import cn.vellavio.ime.R;
import cn.vellavio.ime.bean.QuickPhraseBean;
import cn.vellavio.ime.utils.FontUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class CommonSentenceListAdapter  extends BaseQuickAdapter<QuickPhraseBean, BaseViewHolder> {
    public CommonSentenceListAdapter(Context context, java.util.List<QuickPhraseBean> data) {
        super(R.layout.common_sentence_list_item, data);
        this.context = context;
    }

    public Context context;
    @Override
    public void convert(BaseViewHolder item, QuickPhraseBean quickPhraseBean) {
        item.setText(R.id.text, quickPhraseBean.getPhraseContent());
        FontUtils fontUtils = new FontUtils(context);
        item.setTypeface(R.id.text, FontUtils.getSettingUITypeFace());
        // Registers the delete view so its taps reach the adapter's item-child click listener
        // along with the row position.
        item.addOnClickListener(R.id.delete);
    }
}
