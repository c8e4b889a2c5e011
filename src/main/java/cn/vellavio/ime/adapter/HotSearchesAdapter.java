/*
 * Renders each hot search term as a text chip in the app's UI typeface; this adapter attaches no
 * click handling of its own.
 */
package cn.vellavio.ime.adapter;

import androidx.annotation.Nullable;

import cn.vellavio.ime.R;
import cn.vellavio.ime.bean.HotSearchesBean;
import cn.vellavio.ime.utils.FontUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HotSearchesAdapter  extends BaseQuickAdapter<HotSearchesBean, BaseViewHolder> {


    public HotSearchesAdapter(@Nullable List<HotSearchesBean> data) {
        super(R.layout.search_hot_recycler_item, data);

    }

    @Override
    public void convert(BaseViewHolder helper, HotSearchesBean item) {
        helper.setText(R.id.textContent,item.getName());
        // The typeface is fetched again on every bind rather than stored in the adapter.
        helper.setTypeface(R.id.textContent, FontUtils.getSettingUITypeFace());
    }

}
