/*
 * Renders symbol category names as rows and highlights the one at selectedPosition with the skin
 * background colour. All other rows get the button background colour.
 */
package cn.vellavio.keyboard.moresymbols;

import android.content.Context;

import androidx.annotation.Nullable;

import cn.vellavio.ime.R;
import cn.vellavio.ime.common.Configs;
import cn.vellavio.ime.utils.FontUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MoreSymbolsCategoryAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Set by the owner and compared on every bind, so a change shows only after rows rebind; 0
     * highlights the first category.
     */
    public int selectedPosition = 0;

    public MoreSymbolsCategoryAdapter(Context context, @Nullable List<String> datas) {
        super(R.layout.more_symbols_category_item, datas);
    }

    @Override
    public void convert(BaseViewHolder helper, final String str) {
        helper.setText(R.id.text, str);
        helper.setTextColor(R.id.text, Configs.skin.global.textColor[Configs.NightMode]);
        helper.setTypeface(R.id.text, FontUtils.getSettingUITypeFace());

        // Both branches set the background, so a recycled row never keeps a stale highlight.
        if (selectedPosition == helper.getAdapterPosition()) {
            helper.setBackgroundColor(R.id.text, Configs.skin.global.bgColor[Configs.NightMode]);
        } else {
            helper.setBackgroundColor(R.id.text, Configs.skin.global.buttonBgColor[Configs.NightMode]);
        }
    }
}
