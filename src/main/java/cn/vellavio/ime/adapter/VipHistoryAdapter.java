/*
 * Shows VIP history entries, binding each entry's price, text and over-time string into the
 * item_vip_history row layout.
 */
package cn.vellavio.ime.adapter;

import androidx.annotation.Nullable;

import cn.vellavio.ime.R;
import cn.vellavio.ime.bean.VipHistoryBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class VipHistoryAdapter extends BaseQuickAdapter<VipHistoryBean.DataBean, BaseViewHolder> {

    public VipHistoryAdapter(@Nullable List<VipHistoryBean.DataBean> data) {
        super(R.layout.item_vip_history, data);
    }

    @Override
    public void convert(BaseViewHolder helper, VipHistoryBean.DataBean item) {
        // Concatenation turns the price into text, so setText takes it as characters rather than
        // as a string resource id.
        helper.setText(R.id.tv_price, item.getPrice() + "");
        helper.setText(R.id.tv_name, item.getText());
        helper.setText(R.id.tv_date, item.getOver_time());
    }
}
