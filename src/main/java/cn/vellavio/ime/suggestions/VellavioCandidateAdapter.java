/*
 * Binds SuggestedWordInfo entries into the horizontal candidate strip using
 * vellavio_candidate_item_view. The list passed in is the one VellavioCandidateView clears and
 * refills before calling notifyDataSetChanged. Each row gets the skin text color, a tinted cloud
 * marker for cloud-sourced words, and a size and typeface chosen from language and the pinyin
 * preference.
 */
package cn.vellavio.ime.suggestions;

import android.content.Context;
import android.preference.PreferenceManager;
import android.widget.ImageView;
import android.widget.TextView;

import cn.vellavio.ime.R;
import cn.vellavio.ime.common.Configs;
import cn.vellavio.ime.utils.FontUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import unnamed.PrefUtils;
import cn.vellavio.ime.SuggestedWords;

public class VellavioCandidateAdapter extends BaseQuickAdapter<SuggestedWords.SuggestedWordInfo, BaseViewHolder> {
    /**
     * Starts as "ug"; VellavioCandidateView sets "ug" or "zh" before each refresh, and convert
     * reads it to pick the font.
     */
    public String language = "ug";
    public Context context;

    public VellavioCandidateAdapter(Context context, List<SuggestedWords.SuggestedWordInfo> candidateList) {
        super(R.layout.vellavio_candidate_item_view, candidateList);
        new ArrayList<>();
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, SuggestedWords.SuggestedWordInfo item) {
        helper.setText(R.id.textuuuuu, item.mWord);
        helper.setTextColor(R.id.textuuuuu, Configs.skin.global.textColor[Configs.NightMode]);

        // The cloud check here looks only at mWordsFrom, not at language: cloud rows pass true to
        // setGone and tint the icon with the skin's selectedTextColor, while other rows pass
        // false.
        if (item.mWordsFrom == SuggestedWords.SuggestedWordInfo.FROM_CLOUD) {
            helper.setGone(R.id.cloud, true);
            ((ImageView) helper.getView(R.id.cloud)).setColorFilter(Configs.skin.global.selectedTextColor[Configs.NightMode]);
        } else {
            helper.setGone(R.id.cloud, false);
        }

        // With the pinyin preference on and language "zh" the word is 24sp in the pinyin typeface;
        // every other case gets 18sp and the keyboard typeface.
        if (PrefUtils.isPinyinFontEnabled(PreferenceManager.getDefaultSharedPreferences(context))
            && language.equals("zh")) {
            ((TextView) helper.getView(R.id.textuuuuu)).setTextSize(24F);
            helper.setTypeface(R.id.textuuuuu, FontUtils.getPinyinTypeFace());
        } else {
            if (language.equals("zh")) {
                ((TextView)helper.getView(R.id.textuuuuu)).setTextSize(18F);
            } else {
                ((TextView)helper.getView(R.id.textuuuuu)).setTextSize(18F);
            }
            helper.setTypeface(R.id.textuuuuu, FontUtils.getKeyBoardTypeFace());
        }
    }
}
