/*
 * Adapts a flat item list to a RecyclerView, where each item's type picks one of three layouts: a
 * category title (1), a single emoji image (2), or a block of WechatSpacialEmojiTextView cells
 * (3). The owning view sets a touch listener for emoji cells and a send listener for the block.
 * Both are read when a holder is bound, so they must be set before binding. Item ids come from
 * item hash codes so the RecyclerView can keep stable ids across list swaps.
 */
package cn.vellavio.keyboard.emoji;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.vellavio.ime.R;
import cn.vellavio.ime.common.Configs;
import cn.vellavio.keyboard.emoji.bubble.WechatSpacialEmojiTextView;

import cn.vellavio.ime.LatinIME;

import java.util.ArrayList;
import java.util.List;

import unnamed.EmojiListItem;
import unnamed.EmojiResources;
import unnamed.EmojiUtils;

/**
 * Although generic, elements are cast to EmojiListItem in getItemViewType and onBindViewHolder, so
 * any other element type fails at bind time.
 */
public class EmojiEmotionItemAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The constructor and updateItems assign the caller's list by reference, so later in-place
     * changes to it show up here once the view is notified.
     */
    public List<T> items = new ArrayList<>();
    public Context context;

    public LatinIME ime;

    public EmojiEmotionItemAdapter(Context context, LatinIME ime, List<T> items) {
        this.context = context;
        this.ime = ime;
        this.items = items;

        // Stable ids depend on getItemId, so two items with equal hash codes would share one id.
        setHasStableIds(true);
    }

    /**
     * 把表情按照顺序映射到每一个textview 上
     */
    public final void bindWeChatEmojis(LinearLayout root) {
        if (root == null) {
            return;
        }

        // index runs across all rows, not per row. With rows of 3 and 2 cells the tags are 0,1,2
        // then 3,4, and the same index selects the text from EmojiUtils.
        int index = 0;

        for (int i =0; i < root.getChildCount(); i++) {
            // Only direct LinearLayout children count as rows, and only WechatSpacialEmojiTextView
            // children of those rows count as cells; anything else is skipped without using an
            // index.
            if (!(root.getChildAt(i) instanceof LinearLayout)) {
                continue;
            }

            LinearLayout ll = (LinearLayout) root.getChildAt(i);

            for (int j =0; j < ll.getChildCount(); j++) {
                if (!(ll.getChildAt(j) instanceof WechatSpacialEmojiTextView)) {
                    continue;
                }

                WechatSpacialEmojiTextView tv = (WechatSpacialEmojiTextView) ll.getChildAt(j);
                // The send listener is read at bind time, so setSendIntervalListener must be
                // called before the block is bound.
                tv.setSendIntervalListener(sendIntervalListener);
                tv.setTag(index);
                tv.setText(EmojiUtils.getWechatEmoji(index));

                index++;
            }
        }

    }

    public WechatSpacialEmojiTextView.SendListener sendIntervalListener;
    public View.OnTouchListener touchListener;

    public void setSendIntervalListener(WechatSpacialEmojiTextView.SendListener sendIntervalListener) {
        this.sendIntervalListener = sendIntervalListener;
    }

    /**
     * Only swaps the list reference: the ime argument is not stored and no notify call is made, so
     * the caller must refresh the RecyclerView.
     */
    public void updateItems(LatinIME ime, List<T> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public long getItemId(int position) {
        // Uses the item's hashCode, so the id depends on how EmojiListItem defines equality.
        return items.get(position).hashCode();
    }

    @Override
    public int getItemViewType(int position) {
        // The returned value, 1, 2 or 3, drives both onCreateViewHolder and onBindViewHolder.
        EmojiListItem item = (EmojiListItem) items.get(position);
        return item.getType();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        EmojiListItem emojiListItem = (EmojiListItem) items.get(position);

        if (getItemViewType(position) == 1) {
            ((TextView) holder.itemView.findViewById(R.id.tab_title)).setText(emojiListItem.getTitle());
            ((TextView) holder.itemView.findViewById(R.id.tab_title)).setTextColor(Configs.skin.global.textColor[Configs.NightMode]);
        }

        if (getItemViewType(position) == 2) {
            // The resource name is built from the item name with every '-' turned into '_'; for
            // example, name a-b looks up emoji_a_b.
            int code = EmojiResources.getDrawableId("emoji_" + emojiListItem.getName().replace('-', '_'));

            ((ImageView) holder.itemView.findViewById(R.id.imageView)).setImageResource(code);
            // The tag is the item itself; the owner's touch and send handling reads it back to
            // know which emoji was pressed.
            holder.itemView.setTag(emojiListItem);

            // The listener is read per bind, so one set later reaches a cell only when that cell
            // is bound again.
            holder.itemView.setOnTouchListener(touchListener);

            holder.itemView.setOnTouchListener(touchListener);
        }

        if (getItemViewType(position) == 3) {
            LinearLayout root = holder.itemView.findViewById(R.id.ll_weChat_emoji);
            bindWeChatEmojis(root);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Types 1 and 3 get their own layouts; every other type, including 2, falls through to the
        // single-emoji layout.
        if (viewType == 1) {// 文字类型
            View emojiEmotionTitle = LayoutInflater.from(context).inflate(R.layout.emoji_emotion_item_title, parent, false);
            DetailViewHolder vh = new DetailViewHolder(emojiEmotionTitle);

            return vh;
        }

        if (viewType == 3) {// 微信类型
            View view = LayoutInflater.from(context).inflate(R.layout.emoji_wechat_emotion_item, parent, false);
            DetailViewHolder vh = new DetailViewHolder(view);

            return vh;
        }

        View emojiEmotion = LayoutInflater.from(context).inflate(R.layout.emoji_emotion_item, parent, false);
        DetailViewHolder vh = new DetailViewHolder(emojiEmotion);
        return vh;
    }

    /**
     * Holds itemView through an unchecked cast to T; the adapter creates it without a type
     * argument, so view is just the item view.
     */
    public static class DetailViewHolder<T> extends RecyclerView.ViewHolder {

        public T view;

        public DetailViewHolder(View itemView) {
            super(itemView);
            this.view = (T) itemView;
        }
    }

    /**
     * Like the send listener, this must be set before cells are bound to take effect on them.
     */
    public void setOnTouchListener(View.OnTouchListener touchListener) {
        this.touchListener = touchListener;
    }
}
