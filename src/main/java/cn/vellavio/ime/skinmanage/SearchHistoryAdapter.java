package cn.vellavio.ime.skinmanage;

import android.content.Context;

import cn.vellavio.ime.R;
import cn.vellavio.ime.bean.SearchHistoryBean;
import cn.vellavio.ime.utils.FontUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 搜索历史Adapter
 */
public class SearchHistoryAdapter extends BaseQuickAdapter<SearchHistoryBean, BaseViewHolder> {
    public Context context;

    /**
     * Layout id 0 is passed here. context must be set before binding, because convert builds a
     * FontUtils from it.
     */
    protected SearchHistoryAdapter() {
        super(0);
    }

    @Override
    public void convert(BaseViewHolder helper, SearchHistoryBean item) {
        helper.o(R.id.textContent, item.getSearchTitle());
        // A new FontUtils is created for every bound row.
        FontUtils fontUtils=new FontUtils(context);
        helper.q(R.id.textContent,fontUtils.getSettingUITypeFace());
        helper.d(R.id.textContent);
    }

}
