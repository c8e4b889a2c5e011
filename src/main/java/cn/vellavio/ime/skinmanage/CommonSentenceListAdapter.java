package cn.vellavio.ime.skinmanage;

import android.content.Context;

import cn.vellavio.ime.R;
import cn.vellavio.ime.bean.QuickPhraseBean;
import cn.vellavio.ime.utils.FontUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Each row shows the phrase text in the UI typeface. Taps on R.id.delete go to the adapter's
 * child-click listener.
 */
public class CommonSentenceListAdapter  extends BaseQuickAdapter<QuickPhraseBean, BaseViewHolder> {
    protected CommonSentenceListAdapter() {
        super(0);
    }

    public Context context;
    @Override
    public void convert(BaseViewHolder item, QuickPhraseBean quickPhraseBean) {
        item.setText(R.id.text, quickPhraseBean.getPhraseContent());
        FontUtils fontUtils = new FontUtils(context);
        item.setTypeface(R.id.text, FontUtils.getSettingUITypeFace());
        item.addOnClickListener(R.id.delete);
    }
}
