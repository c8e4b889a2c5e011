/*
 * Binds each cloud candidate string to a row holding the cloud icon and the word, with colors
 * taken from the current skin for the night-mode index. The font preference is read and the
 * typeface set on every bind, so changes show once rows are rebound.
 */
package cn.vellavio.keyboard;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.ImageView;
import android.widget.TextView;

import cn.vellavio.ime.R;
import cn.vellavio.ime.common.Configs;
import cn.vellavio.ime.utils.FontUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import unnamed.PrefUtils;

public class CloudRecommendViewAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public Context context;
    public String language = "ug";

    public boolean showCloudIcon = true;

    public CloudRecommendViewAdapter(Context context, List<String> data) {
        super(R.layout.vellavio_cloud_words_item_view, data);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        // setGone shows the icon when the flag is true and sets it GONE otherwise;
        // CloudRecommendView sets the flag before notifying.
        helper.setGone(R.id.cloud, showCloudIcon);
        helper.setText(R.id.cloud_word1, item);
        helper.setTextColor(R.id.cloud_word1, Configs.skin.global.textColor[Configs.NightMode]);
        ((ImageView)helper.getView(R.id.cloud)).setColorFilter(Configs.skin.global.selectedTextColor[Configs.NightMode]);

        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        // The 18sp pinyin typeface needs both the preference and language zh; language starts as
        // ug, so this branch depends on a caller changing it. Everything else gets 12sp and the
        // keyboard typeface.
        if (PrefUtils.isPinyinFontEnabled(sharedPref) && this.language.equals("zh")) {
            ((TextView)helper.getView(R.id.cloud_word1)).setTextSize(18.0f);
            helper.setTypeface(R.id.cloud_word1, FontUtils.getPinyinTypeFace());
        } else {
            if (this.language.equals("zh")) {
                ((TextView)helper.getView(R.id.cloud_word1)).setTextSize(12.0f);
            } else {
                ((TextView)helper.getView(R.id.cloud_word1)).setTextSize(12.0f);
            }
            helper.setTypeface(R.id.cloud_word1, FontUtils.getKeyBoardTypeFace());
        }
    }

}
