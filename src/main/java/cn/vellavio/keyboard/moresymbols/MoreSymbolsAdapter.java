/*
 * Renders each symbol string as a row of the more-symbols item layout, using the skin text colour
 * for the current night mode and the settings UI typeface. Configs.skin.global is read without a
 * null check, so a skin must be loaded before rows bind.
 */
package cn.vellavio.keyboard.moresymbols;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import cn.vellavio.ime.R;
import cn.vellavio.ime.common.Configs;
import cn.vellavio.ime.utils.FontUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MoreSymbolsAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public MoreSymbolsAdapter(Context context, @Nullable List<String> datas) {
        super(R.layout.more_symbols_item, datas);
    }

    @Override
    public void convert(BaseViewHolder helper, final String str) {
        helper.setText(R.id.text, str);
        helper.setTextColor(R.id.text, Configs.skin.global.textColor[Configs.NightMode]);
        helper.setTypeface(R.id.text, FontUtils.getSettingUITypeFace());

        // Only the "·" entry shows the idcard image, tinted with the text colour; every other
        // entry hides it, so a recycled row does not keep the image.
        if(str.equals("·")){
            helper.setGone(R.id.idcard, true);
            ((ImageView)helper.getView(R.id.idcard)).setColorFilter(Configs.skin.global.textColor[Configs.NightMode]);
        } else {
            helper.setGone(R.id.idcard, false);
        }
    }
}
