/*
 * Single-type adapter for sound items with no preview image: it shows a title whose selected state
 * follows the item, a VIP badge and a hidden progress bar. selectItem moves the one selection
 * between two positions, as the image adapter does.
 */
package cn.vellavio.ime.customskin.sound;

import android.content.Context;

import cn.vellavio.ime.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import unnamed.SkinItem;

public class SoundAdapter extends BaseQuickAdapter<SkinItem, BaseViewHolder> {

    public SoundAdapter(Context mContext) {
        super(R.layout.custom_skin_sound_item);
        this.mContext = mContext;
    }

    @Override
    public void convert(BaseViewHolder helper, SkinItem item) {
        helper.setText(R.id.title, item.getTitle());
        helper.getView(R.id.title).setSelected(item.isSelected());
        helper.setVisible(R.id.tv_vip, item.isVip());
        helper.setVisible(R.id.download_pb, false);
    }

    public void selectItem(int pos, int refPos) {
        getData().get(pos).setSelected(true);
        notifyItemChanged(pos);
        if (pos == refPos) return;
        getData().get(refPos).setSelected(false);
        notifyItemChanged(refPos);
    }
}
