/*
 * A section adapter for picture emotions. Type 2 cells load their image with Glide, and header
 * entries show their title in the keyboard typeface.
 */
package cn.vellavio.keyboard.emoji;

import android.widget.ImageView;

import cn.vellavio.ime.R;
import cn.vellavio.ime.utils.FontUtils;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import unnamed.EmotionEntry;
import unnamed.EmotionFace;
import com.bumptech.glide.Glide;

public class PicEmotionAdapter extends BaseSectionMultiItemQuickAdapter<EmotionEntry, BaseViewHolder> {


    public PicEmotionAdapter(int layoutResId, List<EmotionEntry> data) {
        super(layoutResId, data);
        addItemType(2, R.layout.picface_recycle_item);
    }

    @Override
    public void convert(BaseViewHolder helper, EmotionEntry item) {
        EmotionFace model = item.t;
        ImageView imageView = helper.getView(R.id.iv_head);
        // The key is given to Glide as the load source. PicEmotionView fills it with a file path,
        // so each cell shows the image at that path.
        Glide.with(mContext).load(model.getKey()).into(imageView);
    }

    @Override
    public void a(BaseViewHolder helper, EmotionEntry item) {
        // Sets the header text and the keyboard typeface on the header view.
        helper.setText(R.id.header, item.header);
        helper.setTypeface(R.id.header, FontUtils.getKeyBoardTypeFace());
    }
}
