/*
 * Binds each MessageBean to a message_list_item row through BaseQuickAdapter, setting the title
 * and content text and the setting UI typeface.
 */
package cn.vellavio.ime.ucenter;

import android.content.Context;

import androidx.annotation.Nullable;

import cn.vellavio.ime.R;
import cn.vellavio.ime.bean.MessageBean;
import cn.vellavio.ime.utils.FontUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MessageListAdapter extends BaseQuickAdapter<MessageBean, BaseViewHolder> {

    public Context context;

    /**
     * data may be null, as the annotation allows.
     */
    public MessageListAdapter(Context context, @Nullable List<MessageBean> data) {
        super(R.layout.message_list_item, data);
        this.context = context;
    }


    @Override
    public void convert(BaseViewHolder helper, MessageBean item) {
        helper.setText(R.id.title,item.getTitle());
        helper.setText(R.id.content,item.getContent());

        // A FontUtils is constructed for every bound row before the static typeface getter is
        // read.
        new FontUtils(context);
        helper.setTypeface(R.id.title, FontUtils.getSettingUITypeFace());
        helper.setTypeface(R.id.content, FontUtils.getSettingUITypeFace());
    }
}
