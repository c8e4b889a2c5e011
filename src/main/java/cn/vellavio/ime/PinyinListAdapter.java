/*
 * Shows each pinyin string in the content text of pinyin_list_item, colored from the skin's global
 * text colors.
 */
package cn.vellavio.ime;

import cn.vellavio.ime.common.Configs;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PinyinListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    public PinyinListAdapter(List<String> data) {
        super(R.layout.pinyin_list_item, data);

    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.content, item);
        // Indexing by Configs.NightMode on each bind makes rows pick up the current mode.
        helper.setTextColor(R.id.content, Configs.skin.global.textColor[Configs.NightMode]);
    }
}
