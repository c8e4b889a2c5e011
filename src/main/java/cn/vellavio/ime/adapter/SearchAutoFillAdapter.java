/*
 * Fills the search suggestion list with one name per row in the UI typeface. It registers each
 * row's container as a clickable child, so the owning screen's item-child click listener receives
 * suggestion taps.
 */
package cn.vellavio.ime.adapter;

import androidx.annotation.Nullable;

import cn.vellavio.ime.R;
import cn.vellavio.ime.bean.SearchAutoFillBean;
import cn.vellavio.ime.utils.FontUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SearchAutoFillAdapter extends BaseQuickAdapter<SearchAutoFillBean, BaseViewHolder> {


    public SearchAutoFillAdapter(@Nullable List<SearchAutoFillBean> data) {
        super(R.layout.item_search_auto, data);

    }

    @Override
    public void convert(BaseViewHolder helper, SearchAutoFillBean item) {
        helper.setText(R.id.tv_name, item.getName());
        helper.setTypeface(R.id.tv_name, FontUtils.getSettingUITypeFace());
        // Without this registration, taps on the container never reach that listener.
        helper.addOnClickListener(R.id.rl_container);
    }

}
