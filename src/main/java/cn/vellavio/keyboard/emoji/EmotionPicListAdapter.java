/*
 * Binds a list of image address strings into a RecyclerView, one picface_recycle_item row per
 * string, with Glide loading each string into that row's iv_head view.
 */
package cn.vellavio.keyboard.emoji;

import android.widget.ImageView;

import cn.vellavio.ime.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import com.bumptech.glide.Glide;

public class EmotionPicListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public EmotionPicListAdapter(List<String> pics) {
        super(R.layout.picface_recycle_item, pics);
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        Glide.with(mContext).load(item).into((ImageView) helper.getView(R.id.iv_head));
    }
}
