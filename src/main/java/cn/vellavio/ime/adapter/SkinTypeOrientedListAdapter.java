/*
 * Shows the skins of one category as tiles with overlays: a free badge when the price cast to int
 * is zero, and a current marker when the skin matches the id saved in the default shared
 * preferences. Skins flagged as dynamic also get a looping Lottie badge. Badge pictures and the
 * Lottie asset depend on whether the activity's language is "ug". Tapping the picture opens the
 * skin's details through the activity.
 */
package cn.vellavio.ime.adapter;

import android.preference.PreferenceManager;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import cn.vellavio.ime.R;
import cn.vellavio.ime.bean.SkinListBean;
import cn.vellavio.ime.skinmanage.SkinListActivity;
import cn.vellavio.ime.utils.FontUtils;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import unnamed.ClickHelper;
import unnamed.ImageUtils;
import unnamed.PrefUtils;

public class SkinTypeOrientedListAdapter extends BaseQuickAdapter<SkinListBean, BaseViewHolder> {

    public final SkinListActivity activity;

    public SkinTypeOrientedListAdapter(@Nullable List<SkinListBean> data, SkinListActivity activity) {
        super(R.layout.face_list_item, data);
        this.activity = activity;
    }

    @Override
    public void convert(BaseViewHolder helper, SkinListBean item) {
        helper.setText(R.id.tv_name, item.getTitle());
        AppCompatImageView imageView = (AppCompatImageView) helper.getView(R.id.iv_head);
        ImageUtils.load(item.getThumbnail_url(), imageView);
        helper.setTypeface(R.id.tv_name, FontUtils.getSettingUITypeFace());

        ClickHelper.of(helper.getView(R.id.iv_head)).onClick(v -> {
            activity.openDetails(item.getId() + "", item.getTitle());
        });

        //判断是否免费
        helper.setGone(R.id.iv_free, (int) item.getPrice() == 0);
        helper.setImageDrawable(R.id.iv_free, activity.language.equals("ug") ? activity.getResources().getDrawable(R.drawable.ic_free_ug_1) : activity.getResources().getDrawable(R.drawable.ic_free_zh));

        // The id is turned into a string before comparing, so id 7 marks the tile only if the
        // saved value is exactly "7". The preference is read again on every bind.
        helper.setGone(R.id.iv_current, String.valueOf(item.getId()).equals(PrefUtils.getSkinId(PreferenceManager.getDefaultSharedPreferences(activity))));
        helper.setImageDrawable(R.id.iv_current, activity.language.equals("ug") ? activity.getResources().getDrawable(R.drawable.ic_current_ug) : activity.getResources().getDrawable(R.drawable.ic_current_zh));
        //Lottie
        LottieAnimationView lottieAnimationView = (LottieAnimationView) helper.getView(R.id.animation_view);

        helper.setGone(R.id.animation_view, item.getStatic_or_dynamic() == 1);

        // Views are recycled, so a dynamic tile starts its animation here and a static one cancels
        // it. This keeps a running animation from carrying over from the tile previously shown in
        // this view.
        if (item.getStatic_or_dynamic() == 1) {
            lottieAnimationView.setAnimation(activity.language.equals("ug") ? "skin_motion_ug.json" : "skin_motion_zh.json");
            // -1 is Lottie's infinite repeat count, so the animation loops until it is cancelled.
            lottieAnimationView.setRepeatCount(-1);
            lottieAnimationView.playAnimation();
        } else {
            lottieAnimationView.cancelAnimation();
        }
    }

}
