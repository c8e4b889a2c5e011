/*
 * Lists shortcut sentences inside the keyboard, coloured to match the current skin. It also stores
 * each sentence on its row view as the tag, so a handler can read the text straight from the view.
 */
package cn.vellavio.ime.adapter;

import androidx.annotation.Nullable;

import cn.vellavio.ime.R;
import cn.vellavio.ime.bean.ShortCutSentencesBean;
import cn.vellavio.ime.common.Configs;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ShortcutSentencesKeyboardAdapter extends BaseQuickAdapter<ShortCutSentencesBean, BaseViewHolder> {


    public ShortcutSentencesKeyboardAdapter(@Nullable List<ShortCutSentencesBean> data) {
        super(R.layout.item_keyboard_shortcuts, data);
    }

    @Override
    public void convert(BaseViewHolder helper, ShortCutSentencesBean item) {
        helper.setText(R.id.tv_name, item.getContent());
        // The skin's colour array is indexed by the night-mode value, so that value must be a
        // valid index; for example, 1 picks the second colour.
        helper.setTextColor(R.id.tv_name, Configs.skin.global.textColor[Configs.NightMode]);
        helper.itemView.setTag(item.getContent());
    }
}
