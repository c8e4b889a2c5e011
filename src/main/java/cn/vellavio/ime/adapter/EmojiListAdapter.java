/*
 * Shows a list of image address strings as tappable pictures on the emoji details screen. Each
 * string is both the Glide load source and the value passed to the emoji dialog when its picture
 * is tapped.
 */
package cn.vellavio.ime.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import cn.vellavio.ime.R;
import cn.vellavio.ime.facemanage.EmojiDetailsActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import unnamed.ClickHelper;
import unnamed.GuideDialogs;
import com.bumptech.glide.Glide;

public class EmojiListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public final EmojiDetailsActivity detailsActivity;

    public EmojiListAdapter(@Nullable List<String> data, EmojiDetailsActivity activity) {
        super(R.layout.face_deails_list_item, data);
        detailsActivity = activity;
    }



    @Override
    public void convert(BaseViewHolder helper, String item) {

        ImageView imageView = (ImageView) helper.getView(R.id.iv_head);
        // Glide is bound to the details activity, so pending loads follow that activity's
        // lifecycle rather than the view's.
        Glide.with(detailsActivity).load(item).into(imageView);

        ClickHelper.of(helper.getView(R.id.iv_head)).onClick(v -> {
            GuideDialogs.showEmojiDialog(detailsActivity, item);
        });
    }
}
