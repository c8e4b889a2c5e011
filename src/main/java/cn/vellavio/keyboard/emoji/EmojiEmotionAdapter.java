/*
 * A section adapter for emoji. Type 2 cells show a drawable looked up by name, and header entries
 * show their title in the keyboard typeface.
 */
package cn.vellavio.keyboard.emoji;

import android.content.Context;

import cn.vellavio.ime.R;
import cn.vellavio.ime.utils.FontUtils;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import unnamed.EmotionEntry;
import unnamed.EmojiResources;

public class EmojiEmotionAdapter extends BaseSectionMultiItemQuickAdapter<EmotionEntry, BaseViewHolder> {

    public EmojiEmotionAdapter(Context context, int layoutResId, List<EmotionEntry> data) {
        super(layoutResId, data);
        addItemType(2, R.layout.emoji_emotion_item);
    }

    @Override
    public void convert(BaseViewHolder helper, EmotionEntry item) {
        // Builds the resource name from the key with every hyphen turned into an underscore; for
        // example, key "a-b" gives "emoji_a_b".
        String key = "emoji_" + item.t.getKey().replace('-', '_');
        helper.setImageResource(R.id.imageView, EmojiResources.getDrawableId(key));
    }

    @Override
    public void a(BaseViewHolder helper, EmotionEntry item) {
        // Sets the header text and the keyboard typeface on the header view.
        helper.setText(R.id.header, item.header);
        helper.setTypeface(R.id.header, FontUtils.getKeyBoardTypeFace());
    }
}
