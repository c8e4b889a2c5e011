/*
 * Fills one section's two-column skin grid with tiles: a title, a thumbnail, a free badge, a
 * current-skin marker and a looping Lottie badge for dynamic skins. The activity supplies the
 * language, resources and shared preferences these overlays use. Tile taps go to the fragment's
 * openDetails with the skin id as a string.
 */
package cn.vellavio.ime.adapter;

import android.preference.PreferenceManager;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import cn.vellavio.ime.Base2Activity;
import cn.vellavio.ime.R;
import cn.vellavio.ime.bean.SkinsBean;
import cn.vellavio.ime.facemanage.SkinsFragment;
import cn.vellavio.ime.utils.FontUtils;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import unnamed.ClickHelper;
import unnamed.ImageUtils;
import unnamed.PrefUtils;

public class SkinsInnerAdapter extends BaseQuickAdapter<SkinsBean.LabelDataBean, BaseViewHolder> {

    public final SkinsFragment fragment;
    public final Base2Activity activity;

    public SkinsInnerAdapter(@Nullable List<SkinsBean.LabelDataBean> data, Base2Activity activity, SkinsFragment fragment) {
        super(R.layout.face_list_item, data);
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public void convert(BaseViewHolder helper, SkinsBean.LabelDataBean item) {
        helper.setText(R.id.tv_name, item.getSkin_title());
        AppCompatImageView imageView = (AppCompatImageView) helper.getView(R.id.iv_head);
        ImageUtils.load(item.getThumbnail_url(), imageView);
        helper.setTypeface(R.id.tv_name, FontUtils.getSettingUITypeFace());

        ClickHelper.of(helper.getView(R.id.image_card)).onClick(v -> {
            fragment.openDetails(item.getSkin_id() + "", item.getSkin_title());
        });

        //判断是否免费
        helper.setGone(R.id.iv_free, (int) item.getPrice() == 0);
        // The badge shows only when the price, cast to int, is zero; any language other than "ug"
        // gets the zh picture.
        helper.setImageDrawable(R.id.iv_free, activity.language.equals("ug") ? activity.getResources().getDrawable(R.drawable.ic_free_ug_1) : activity.getResources().getDrawable(R.drawable.ic_free_zh));

        // Compares the skin id as text with the saved skin id, which is read again on each bind.
        // For example, skin id 15 shows the marker only when the stored value is "15"; a null
        // stored value never matches.
        helper.setGone(R.id.iv_current, String.valueOf(item.getSkin_id()).equals(PrefUtils.getSkinId(PreferenceManager.getDefaultSharedPreferences(activity))));
        helper.setImageDrawable(R.id.iv_current, activity.language.equals("ug") ? activity.getResources().getDrawable(R.drawable.ic_current_ug) : activity.getResources().getDrawable(R.drawable.ic_current_zh));
        //动态静态
        LottieAnimationView lottieAnimationView = (LottieAnimationView) helper.getView(R.id.animation_view);

        helper.setGone(R.id.animation_view, item.getStatic_or_dynamic() == 1);

        // Playing or cancelling on each bind matters because tile views are recycled; without it,
        // a static skin could inherit a running animation. A repeat count of -1 loops without end.
        if (item.getStatic_or_dynamic() == 1) {
            lottieAnimationView.setAnimation( activity.language.equals("ug") ?"skin_motion_ug.json" : "skin_motion_zh.json");
            lottieAnimationView.setRepeatCount(-1);
            lottieAnimationView.playAnimation();
        } else {
            lottieAnimationView.cancelAnimation();
        }

    }

}
