/*
 * A section adapter for text emotions. Type 2 cells show their key as text, and headers show their
 * title in the keyboard typeface.
 */
package cn.vellavio.keyboard.emoji;

import cn.vellavio.ime.R;
import cn.vellavio.ime.utils.FontUtils;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import unnamed.EmotionEntry;

public class TextEmotionAdapter extends BaseSectionMultiItemQuickAdapter<EmotionEntry, BaseViewHolder> {

    public TextEmotionAdapter(int layoutResId, List<EmotionEntry> data) {
        super(layoutResId, data);
        addItemType(2, R.layout.emotion_text_item);
    }

    @Override
    public void convert(BaseViewHolder helper, EmotionEntry item) {
        String key = item.t.getKey();
        // The key string is displayed unchanged.
        helper.setText(R.id.item_content, key);
    }

    @Override
    public void a(BaseViewHolder helper, EmotionEntry item) {
        // Sets the header text and the keyboard typeface on the header view.
        helper.setText(R.id.header, item.header);
        helper.setTypeface(R.id.header, FontUtils.getKeyBoardTypeFace());
    }
}
