/*
 * Binds a list of EmojiDetailsBean items to rows inflated from one layout resource, through
 * BaseQuickAdapter's single-item-type adapter.
 */
package cn.vellavio.ime.bean;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class EmojiDetailsAdapter extends BaseQuickAdapter<EmojiDetailsBean, BaseViewHolder> {

    /**
     * Both arguments go straight to BaseQuickAdapter.
     */
    public EmojiDetailsAdapter(int layoutResId, @Nullable List<EmojiDetailsBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, EmojiDetailsBean item) {

    }
}
