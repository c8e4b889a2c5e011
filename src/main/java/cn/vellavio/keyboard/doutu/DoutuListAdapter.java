/*
 * RecyclerView adapter for a grid of meme images, where a shared keyword can be drawn over each
 * image. convert fills the keyword label's text, font, colour and size from the item. bindImage
 * loads the picture with Glide and then calls bindKeywordPosition, which maps the item's axis
 * values onto the 60 dp cell. setData updates both the local data list and the base adapter's
 * list, which getEmoji then reads by position.
 */
package cn.vellavio.keyboard.doutu;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.vellavio.ime.R;
import cn.vellavio.ime.aliemsa.IMEApplication;
import cn.vellavio.ime.bean.DoutuEmojiDataBean;
import cn.vellavio.ime.common.StringUtils;
import cn.vellavio.widgets.StrokeTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import unnamed.DimenUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

public class DoutuListAdapter extends BaseQuickAdapter<DoutuEmojiDataBean, BaseViewHolder> {
    public List<DoutuEmojiDataBean> data;
    public Context context;
    public String keyword = "";
    /**
     * Built once when the class loads, from the application context, and shared by every image
     * request: automatic disk caching, a placeholder, and 10 dp rounded corners.
     */
    public static final RequestOptions requestOptions;



    static {
        requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .placeholder(R.drawable.bg_doutu_pic)
                .transform(new RoundedCorners(DimenUtils.dpToPx(IMEApplication.getContext(), 10)));
    }

    public DoutuListAdapter(Context context) {
        super(R.layout.view_doutu_emoji_item);
        this.context = context;
        data = new ArrayList<>();
    }

    @Override
    public void convert(BaseViewHolder helper, DoutuEmojiDataBean item) {
        helper.setText(R.id.tv_doutu_keyword, keyword);
        // The font file is loaded from assets/fonts using the item's font name, and the colour
        // string must be parseable by Color.parseColor, or binding throws.
        helper.setTypeface(R.id.tv_doutu_keyword, Typeface.createFromAsset(context.getAssets(), "fonts/" + item.getFont()));
        helper.setTextColor(R.id.tv_doutu_keyword, Color.parseColor(item.getColor()));
        ((TextView) helper.getView(R.id.tv_doutu_keyword)).setTextSize(item.getTextSize());
        // The label is hidden only when the item has no built-in word and the keyword is
        // non-empty.
        helper.setGone(R.id.tv_doutu_keyword, !item.isHaveWord() && !StringUtils.isEmpty(keyword));
        bindImage(helper, item);
    }

    public DoutuEmojiDataBean getEmoji(int position) {
        return data.get(position);
    }

    public String getKeyword() {
        return keyword;
    }

    @SuppressLint("CheckResult")
    public final void bindImage(BaseViewHolder helper, DoutuEmojiDataBean data) {
        Glide.with(context)
                .load(data.getUrl())
                .apply(requestOptions)
                .into((ImageView) helper.getView(R.id.iv_emoji_image));

        // Item axis values are in a 240 × 240 reference space.
        bindKeywordPosition(helper, data, 240, 240);
    }

    public void release() {
    }

    /**
     * Only affects rows bound after the call; it does not refresh the rows already shown.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public final void bindKeywordPosition(BaseViewHolder helper, DoutuEmojiDataBean data, int width, int height) {

        // Scales a reference coordinate to pixels in the 60 dp cell; if 60 dp comes to 120 px, an
        // xAxis of 120 maps to 120 × 120 / 240 = 60 px.
        float x_axis = (float) (data.getXAxis() * DimenUtils.dpToPx(context, 60f)) / width,
                y_axis = (float) (data.getYAxis() * DimenUtils.dpToPx(context, 60f)) / height;

        // Keeps at least 20 px of room for the label; for example a y of 110 in a 120 px cell
        // leaves only 10, so it moves back to 90.
        if(DimenUtils.dpToPx(context, 60f) - y_axis < 20) {
            y_axis -= 20;
        }

        if(DimenUtils.dpToPx(context, 60f) - x_axis < 20) {
            x_axis -= 20;
        }



        StrokeTextView keywordText = (StrokeTextView) helper.getView(R.id.tv_doutu_keyword);

        keywordText.setTranslationX(x_axis);
        keywordText.setTranslationY(y_axis);
        ViewGroup.LayoutParams params = keywordText.getLayoutParams();
        // The label fills the cell from its offset to the right and bottom edges; for example an x
        // of 90 gives a width of 120 - 90 = 30 px.
        params.width = DimenUtils.dpToPx(context, 60f) - Math.round(x_axis);
        params.height = DimenUtils.dpToPx(context, 60f) - Math.round(y_axis);
        keywordText.setLayoutParams(params);
    }

    public void setData(List<DoutuEmojiDataBean> list) {
        this.data = list;
        setNewData(list);
    }


}
