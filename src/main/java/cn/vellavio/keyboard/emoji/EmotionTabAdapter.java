/*
 * Binds the emoji category tabs. Type 1 tabs show either a local icon tinted with the skin's text
 * color or a remote image loaded by Glide. Type 2 tabs play a Lottie animation. Colors are read
 * from skin arrays indexed by Configs.NightMode. The tab whose adapter position equals
 * selectedPosition gets the page background, and the others get the button background.
 */
package cn.vellavio.keyboard.emoji;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import cn.vellavio.ime.R;
import cn.vellavio.ime.common.Configs;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import unnamed.EmotionTabItem;
import com.bumptech.glide.Glide;

public class EmotionTabAdapter extends BaseMultiItemQuickAdapter<EmotionTabItem, BaseViewHolder> {
    /**
     * Starts at 1. convert reads it only on bind, so after changing it the old and new rows must
     * be rebound for the highlight to move.
     */
    public int selectedPosition = 1;

    public EmotionTabAdapter(@Nullable List<EmotionTabItem> data) {
        super(data);
        addItemType(1, R.layout.emotion_tab_item);
        addItemType(2, R.layout.emotion_tab_animate_item);
    }

    @Override
    public void convert(BaseViewHolder helper, EmotionTabItem item) {
        if (helper.getItemViewType() == 1) {
            if (item.getImageUrl().isEmpty()) {
                // Cancels any remote load still bound to this recycled holder, so a late image
                // cannot overwrite the local icon.
                Glide.with(mContext).clear((ImageView)helper.getView(R.id.icon));
                helper.setImageResource(R.id.icon, item.getIconResId());
                ((ImageView)helper.getView(R.id.icon)).setColorFilter(Configs.skin.global.textColor[Configs.NightMode]);
                helper.setGone(R.id.download, false);
            } else {
                ((ImageView)helper.getView(R.id.icon)).clearColorFilter();
                Glide.with(mContext).load(item.getImageUrl()).into((ImageView)helper.getView(R.id.icon));
                // The download view's flag is !isDownloaded(), so it follows the download state,
                // while local tabs always pass false.
                helper.setGone(R.id.download, !item.isDownloaded());
            }
            if (selectedPosition == helper.getAdapterPosition()) {
                helper.setBackgroundColor(R.id.tab_root, Configs.skin.global.bgColor[Configs.NightMode]);
            } else {
                helper.setBackgroundColor(R.id.tab_root, Configs.skin.global.buttonBgColor[Configs.NightMode]);
            }
        } else if (helper.getItemViewType() == 2) {
            // Animated tabs always get the unselected background, even at selectedPosition.
            helper.setBackgroundColor(R.id.tab_root, Configs.skin.global.buttonBgColor[Configs.NightMode]);
            ((LottieAnimationView)helper.getView(R.id.la_aw)).playAnimation();
        }
    }
}
