/*
 * Binds FontListActivity font items to font_list_item rows: Glide loads each row's preview image
 * from the item's image URL, and the image view gets a background color picked at random from a
 * fixed table.
 */
package cn.vellavio.ime.fontmanage;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import cn.vellavio.ime.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;
import java.util.Random;

import com.bumptech.glide.Glide;

public class FontListAdapter extends BaseQuickAdapter<FontListActivity.FontItem, BaseViewHolder> {
    public Context context;

    public FontListAdapter(Context context, @Nullable List<FontListActivity.FontItem> data) {
        //第一步把布局设置进来
        super(R.layout.font_list_item ,data);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, FontListActivity.FontItem item) {
        ImageView imageView = helper.getView(R.id.imageView);
        Glide.with(context).load(item.getImageUrl()).into(imageView);

        Random random = new Random();
        // The color is picked again on every convert call, so a recycled row may show a different
        // color when it scrolls back into view.
        int[] colors = {-16, -655366, 268435067, -984833, -1126495, -655366, -3851, -1119767};
        imageView.setBackgroundColor(colors[random.nextInt(colors.length)]);
    }
}
