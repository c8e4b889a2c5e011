/*
 * Grid adapter for candidate words with a single registered item type, 1, bound to the
 * candidates_list_item layout. Each cell gets the item's text and the keyboard typeface.
 */
package cn.vellavio.pinyin;

import cn.vellavio.ime.R;
import cn.vellavio.ime.utils.FontUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class NewMoreCandidatesAdapter extends BaseMultiItemQuickAdapter<MoreCandidatesItem, BaseViewHolder> {


    public String lang;

    public NewMoreCandidatesAdapter(List<MoreCandidatesItem> data, String lang) {
        super(data);
        addItemType(1, R.layout.candidates_list_item);
        this.lang = lang;
    }

    @Override
    public void convert(BaseViewHolder helper, MoreCandidatesItem item) {
        helper.setText(R.id.copy_translate_button_view, item.getItemText());
        helper.setTypeface(R.id.copy_translate_button_view, FontUtils.getKeyBoardTypeFace());

        // setGone is passed true only for cloud-sourced items when lang is "ug", and false for
        // every other case.
        if (item.isFromCloud() && lang.equals("ug")) {
            helper.setGone(R.id.column_reverse, true);
        } else {
            helper.setGone(R.id.column_reverse, false);
        }
    }
}
