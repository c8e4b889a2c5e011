/*
 * Binds each merchant record to one row of the merchant search item layout, filling the name,
 * address and phone text views. The same three values are also stored as tags on three clickable
 * child views, and those views are registered for child clicks. An item-child listener set by the
 * owner can then read the tag of whichever child was tapped.
 */
package cn.vellavio.keyboard.merchantsearch;

import android.view.ViewGroup;

import cn.vellavio.ime.R;
import cn.vellavio.ime.bean.MerchantsInfoBean;
import cn.vellavio.ime.utils.FontUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MerchantSearchAdapter extends BaseQuickAdapter<MerchantsInfoBean, BaseViewHolder> {

    /**
     * The base adapter gets the fixed row layout and the given list as its data.
     */
    public MerchantSearchAdapter(List<MerchantsInfoBean> data) {
        super(R.layout.merchant_search_item_view, data);
        new ArrayList<>();
    }

    @Override
    public void convert(BaseViewHolder helper, MerchantsInfoBean item) {
        // 设置字体
        FontUtils.setSettingFont((ViewGroup) helper.itemView, 0);
        //设置每个子项控件的显示内容
        helper.setText(R.id.tv_name, item.getUygurName());
        helper.setText(R.id.tv_address, item.getStoreAddress());
        helper.setText(R.id.tv_phone_number, item.getStorePhone());
        // 点击时复制的内容
        helper.setTag(R.id.merchant_customer, item.getUygurName());
        // Each tag holds exactly the text shown in its row, so the value copied on a click matches
        // what the user sees.
        helper.setTag(R.id.merchant_location, item.getStoreAddress());
        helper.setTag(R.id.merchant_phone, item.getStorePhone());
        // 子控件点击
        helper.addOnClickListener(R.id.merchant_customer);
        helper.addOnClickListener(R.id.merchant_location);
        helper.addOnClickListener(R.id.merchant_phone);
    }
}
