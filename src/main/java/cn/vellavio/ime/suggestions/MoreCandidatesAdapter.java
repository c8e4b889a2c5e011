/*
 * Binds CandidateItem rows into a multi-type list whose single registered type, 1, uses
 * candidates_list_item. convert styles each row from the shared skin, the pinyin font preference
 * and the language given at construction.
 */
package cn.vellavio.ime.suggestions;

import android.preference.PreferenceManager;
import android.widget.TextView;

import cn.vellavio.ime.R;
import cn.vellavio.ime.common.Configs;
import cn.vellavio.ime.utils.FontUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import unnamed.CandidateItem;
import unnamed.PrefUtils;

public class MoreCandidatesAdapter extends BaseMultiItemQuickAdapter<CandidateItem, BaseViewHolder> {
    /**
     * Compared with equals in convert, so it must be non-null before any row is bound.
     */
    public String language;

    public MoreCandidatesAdapter(List<CandidateItem> candidateItems, String language) {
        super(candidateItems);
        addItemType(1, R.layout.candidates_list_item);
        this.language = language;
    }

    @Override
    public void convert(BaseViewHolder helper, CandidateItem item) {
        helper.setText(R.id.content, item.getText());
        // Text color is indexed by Configs.NightMode, so the skin's textColor array needs an entry
        // for each mode value.
        helper.setTextColor(R.id.content, Configs.skin.global.textColor[Configs.NightMode]);
        // setGone gets true only for a cloud item while language is "ug"; every other pairing,
        // including cloud items in "zh", passes false.
        if (item.isCloud() && language.equals("ug")) {
            helper.setGone(R.id.cloud, true);
        } else {
            helper.setGone(R.id.cloud, false);
        }

        // The preference is read from the default SharedPreferences on every bind; only with it on
        // and language "zh" is the row 24sp in the pinyin typeface, otherwise 18sp in the keyboard
        // typeface whichever language is set.
        if (PrefUtils.isPinyinFontEnabled(PreferenceManager.getDefaultSharedPreferences(mContext))
                && language.equals("zh")) {
            ((TextView) helper.getView(R.id.content)).setTextSize(24F);
            helper.setTypeface(R.id.content, FontUtils.getPinyinTypeFace());
        } else {
            if (language.equals("zh")) {
                ((TextView)helper.getView(R.id.content)).setTextSize(18F);
            } else {
                ((TextView)helper.getView(R.id.content)).setTextSize(18F);
            }
            helper.setTypeface(R.id.content, FontUtils.getKeyBoardTypeFace());
        }
    }
}
