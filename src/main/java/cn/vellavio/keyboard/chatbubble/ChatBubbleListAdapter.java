/*
 * Binds each ChatBubbleDataBean to a row inflated from chat_bubble_item_view. The picture is
 * loaded with Glide from the item's URL, and the title text takes the item's asset font, colour
 * and size.
 */
package cn.vellavio.keyboard.chatbubble;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.ImageView;
import android.widget.TextView;

import cn.vellavio.ime.R;
import cn.vellavio.ime.bean.ChatBubbleDataBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import unnamed.ImageLoadOptions;
import com.bumptech.glide.Glide;

public class ChatBubbleListAdapter extends BaseQuickAdapter<ChatBubbleDataBean, BaseViewHolder> {

    public ChatBubbleListAdapter(Context mContext, List<ChatBubbleDataBean> mList) {
        super(R.layout.chat_bubble_item_view, mList);
        // mContext is the base adapter's field; convert relies on it for both Glide and the asset
        // manager.
        this.mContext = mContext;
    }

    @Override
    public void convert(BaseViewHolder helper, ChatBubbleDataBean item) {
        Glide.with(mContext)
                .load(item.getUrl())
                .apply(ImageLoadOptions.ITEM_OPTIONS)
                .into((ImageView) helper.getView(R.id.iv_pic));
        // The font is looked up by file name under the fonts/ folder of the app assets.
        helper.setTypeface(R.id.tv_text, Typeface.createFromAsset(mContext.getAssets(), "fonts/" + item.getTextTypeFace()));
        // The colour string must be one Color.parseColor accepts, such as "#FF0000" or
        // "#80FF0000"; any other string throws IllegalArgumentException.
        helper.setTextColor(R.id.tv_text, Color.parseColor(item.getTextColor()));
        helper.setText(R.id.tv_text, item.getTitle());
        ((TextView) helper.getView(R.id.tv_text)).setTextSize(item.getTextSize());
    }

}
