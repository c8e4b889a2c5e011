/*
 * Binds the recommended skins on a skin details screen: each row gets a title, a thumbnail loaded
 * from its URL and the UI typeface, and tapping the card asks the activity to reload details for
 * that skin. Free and current badges are toggled per row, with their images chosen by the
 * activity's language field.
 */
package cn.vellavio.ime.adapter;

import android.preference.PreferenceManager;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import cn.vellavio.ime.R;
import cn.vellavio.ime.bean.SkinDetailsBean;
import cn.vellavio.ime.facemanage.SkinsDetailsActivity;
import cn.vellavio.ime.utils.FontUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import unnamed.ClickHelper;
import unnamed.ImageUtils;
import unnamed.PrefUtils;

public class SkinsRecommendListAdapter extends BaseQuickAdapter<SkinDetailsBean.ThisSkinsRecommendDataBean, BaseViewHolder> {

    public SkinsDetailsActivity activity;

    public SkinsRecommendListAdapter(@Nullable List<SkinDetailsBean.ThisSkinsRecommendDataBean> data, SkinsDetailsActivity a) {
        super(R.layout.face_list_item, data);
        activity = a;
    }

    @Override
    public void convert(BaseViewHolder helper, SkinDetailsBean.ThisSkinsRecommendDataBean item) {
        helper.setText(R.id.tv_name, item.getTitle());

        final AppCompatImageView imageView = (AppCompatImageView) helper.getView(R.id.iv_head);

        ImageUtils.load(item.getThumbnail_url(), imageView);

        helper.setTypeface(R.id.tv_name, FontUtils.getSettingUITypeFace());

        // The id becomes a string by concatenation, so id 42 is passed as "42".
        ClickHelper.of(helper.getView(R.id.image_card)).onClick(v -> activity.reloadSkin(item.getId() + ""));

        // Only a price of exactly zero shows the free badge.
        helper.setGone(R.id.iv_free, item.getPrice() == 0);
        // Only the exact value "ug" picks the ug image; every other language gets the zh one, and
        // a null language field throws a NullPointerException.
        helper.setImageDrawable(R.id.iv_free, activity.language.equals("ug") ?
                activity.getResources().getDrawable(R.drawable.ic_free_ug_1)
                :
                activity.getResources().getDrawable(R.drawable.ic_free_zh));

        // The id is compared as text with the stored skin id, so id 42 shows the current badge
        // only when "42" is stored.
        helper.setGone(R.id.iv_current, String.valueOf(item.getId()).equals(PrefUtils.getSkinId(PreferenceManager.getDefaultSharedPreferences(activity))));
        helper.setImageDrawable(R.id.iv_current, activity.language.equals("ug") ?
                activity.getResources().getDrawable(R.drawable.ic_current_ug)
                :
                activity.getResources().getDrawable(R.drawable.ic_current_zh));
    }
}
