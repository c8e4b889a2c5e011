/*
 * Binds translation history rows to one of two layouts, chosen by the item type each TranslateBean
 * reports. Type 0 and type 1 swap which text gets the pinyin typeface and which gets the UI
 * typeface. Both always put the result in zh_content and the source in ug_content. It registers
 * play_sound as a child click, which the activity handles.
 */
package cn.vellavio.ime.translate;

import android.content.Context;

import cn.vellavio.ime.R;
import cn.vellavio.ime.bean.TranslateBean;
import cn.vellavio.ime.utils.FontUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class TranslateRecycleViewAdapter extends BaseMultiItemQuickAdapter<TranslateBean, BaseViewHolder> {

    public TranslateRecycleViewAdapter(List<TranslateBean> translateList, Context context) {
        super(translateList);
        addItemType(0, R.layout.translate_recycle_item_ug);
        addItemType(1, R.layout.translate_recycle_item_zh);
    }


    @Override
    public void convert(BaseViewHolder baseViewHolder, TranslateBean translateBean) {
        // Any type other than 0 or 1 keeps whatever typefaces the recycled view already had.
        switch (baseViewHolder.getItemViewType()) {
            case 0:
                baseViewHolder.setTypeface(R.id.zh_content, FontUtils.getPinyinTypeFace());
                baseViewHolder.setTypeface(R.id.ug_content, FontUtils.getSettingUITypeFace());
                break;
            case 1:
                baseViewHolder.setTypeface(R.id.zh_content, FontUtils.getSettingUITypeFace());
                baseViewHolder.setTypeface(R.id.ug_content, FontUtils.getPinyinTypeFace());
                break;
        }
        baseViewHolder.setText(R.id.zh_content, translateBean.getResult());
        baseViewHolder.setText(R.id.ug_content, translateBean.getSource());
        // This makes play_sound taps reach the activity's OnItemChildClickListener.
        baseViewHolder.addOnClickListener(R.id.play_sound);
    }

}
