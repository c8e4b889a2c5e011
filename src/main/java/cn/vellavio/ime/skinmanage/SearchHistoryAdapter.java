/*
 * Binds search-history entries to list rows. Each row gets its title text and the UI typeface, and
 * its text view is registered for child long-clicks so the host adapter's listener receives them.
 */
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

    public SearchHistoryAdapter(Context context, java.util.List<SearchHistoryBean> data) {
        super(R.layout.search_history_item, data);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, SearchHistoryBean item) {
        helper.setText(R.id.textContent, item.getSearchTitle());
        // A new FontUtils is built for each row every time a row is bound.
        FontUtils fontUtils=new FontUtils(context);
        helper.setTypeface(R.id.textContent,fontUtils.getSettingUITypeFace());
        helper.addOnLongClickListener(R.id.textContent);
    }

}
