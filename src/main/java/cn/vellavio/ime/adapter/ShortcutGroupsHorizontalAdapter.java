/*
 * Shows shortcut group names as text items in the UI typeface. The binding override only hands off
 * to the base class, which in turn calls convert.
 */
package cn.vellavio.ime.adapter;

import cn.vellavio.ime.R;
import cn.vellavio.ime.bean.ShortCutsGroupsBean;
import cn.vellavio.ime.utils.FontUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class ShortcutGroupsHorizontalAdapter extends BaseQuickAdapter<ShortCutsGroupsBean, BaseViewHolder> {
    @Override
    public void convert(BaseViewHolder helper, ShortCutsGroupsBean item) {
        helper.setText(R.id.tv_content, item.getGroupName());
        helper.setTypeface(R.id.tv_content, FontUtils.getSettingUITypeFace());
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
    }

    /**
     * The constructor is protected and passes layout id 0 with no data list, so only a subclass or
     * a class in this package can create the adapter.
     */
    protected ShortcutGroupsHorizontalAdapter() {
        super(0);
    }
}
