/*
 * Binds a list of chat bubble entries to rows of the bg_hat_item_view layout. Each row is filled
 * by loading the item's URL as a bitmap through Glide, using the default image load options, into
 * its iv_pic image view.
 */
package cn.vellavio.keyboard.handwritepad.chatbg;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import cn.vellavio.ime.R;
import cn.vellavio.ime.bean.ChatBubbleDataBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import unnamed.ImageLoadOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

public class BgChatAdapter extends BaseQuickAdapter<ChatBubbleDataBean, BaseViewHolder> {

    public BgChatAdapter(Context context, List<ChatBubbleDataBean> data) {
        super(R.layout.bg_hat_item_view, data);
        // The context is stored in mContext because convert uses it to start each Glide request.
        mContext = context;
    }

    @Override
    public void convert(BaseViewHolder helper, ChatBubbleDataBean item) {
        // The builder keeps the load target and options set on it, so the separate load and apply
        // calls still affect the final into.
        RequestBuilder<Bitmap> ad = Glide.with(mContext).asBitmap();
        ad.load(item.getUrl());
        ad.apply(ImageLoadOptions.DEFAULT).into((ImageView) helper.getView(R.id.iv_pic));
    }
}
