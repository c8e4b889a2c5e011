/*
 * Binds locally stored skins as cover tiles: convert shows a bundled drawable for the id "default"
 * and a cover file from disk otherwise, and marks the row whose id matches the skin id in default
 * shared preferences. Tapping a cover stores that skin as current, rebinds all rows and broadcasts
 * a skin change. The close button confirms first, then passes the adapter, holder and item to a
 * delete callback.
 */
package cn.vellavio.ime.adapter;

import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import cn.vellavio.ime.R;
import cn.vellavio.ime.bean.SkinModel;
import cn.vellavio.ime.receiver.SkinChangeReceiver;
import cn.vellavio.ime.skinmanage.MySkinsActivity;
import cn.vellavio.ime.utils.FontUtils;
import cn.vellavio.utils.dialog.BaseDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.io.File;
import java.util.List;

import unnamed.Analytics;
import unnamed.DeleteSkinCallback;
import unnamed.GuideDialogs;
import unnamed.ImageUtils;
import unnamed.ClickHelper;
import unnamed.PrefUtils;

public class SkinsLocalAdapter extends BaseQuickAdapter<SkinModel, BaseViewHolder> {

    public final MySkinsActivity activity;

    /**
     * Shared by every instance of this adapter; while false, cover taps do nothing, though the
     * delete button and long presses still work.
     */
    public static boolean clickEnabled = true;

    public SkinsLocalAdapter(@Nullable List<SkinModel> data, MySkinsActivity a) {
        super(R.layout.face_list_item, data);
        activity = a;
    }

    /**
     * Passing null throws a NullPointerException when the Boolean is unboxed into the field.
     */
    public static void setClickEnabled(Boolean b) {
        clickEnabled = b;
    }

    @Override
    public void convert(BaseViewHolder helper, SkinModel item) {
        helper.setText(R.id.tv_name, item.getSkinName());

        final AppCompatImageView imageView = (AppCompatImageView) helper.getView(R.id.iv_head);

        if (item.getSkinId().equals("default")) {
            imageView.setImageDrawable(activity.getDrawable(R.drawable.default_skin));
        } else {
            // The path is joined by plain concatenation, so saveDir must end with a separator:
            // "/skins/a1/" plus "cover.png" gives "/skins/a1/cover.png".
            ImageUtils.loadFile(Uri.fromFile(new File(item.getSaveDir() + item.getSkinCover())), imageView);
        }

        helper.setTypeface(R.id.tv_name, FontUtils.getSettingUITypeFace());

        // Routes long presses on the cover to whatever item-child long-click listener is set on
        // this adapter.
        helper.addOnLongClickListener(R.id.iv_head);

        ClickHelper.of(helper.getView(R.id.iv_head)).onClick(v -> {

            if(clickEnabled) {

                // The default skin is written and refreshed on every tap, another skin only when
                // its id differs from the stored one; with "12" stored, tapping skin 12 skips the
                // writes but still sends the broadcast and logs the event.
                if(item.getSkinId().equals("default")) {

                    PrefUtils.setSkinFileName(PreferenceManager.getDefaultSharedPreferences(activity), "默认皮肤");
                    PrefUtils.setSkinId(PreferenceManager.getDefaultSharedPreferences(activity), "default");
                    PrefUtils.setSkinApplied(PreferenceManager.getDefaultSharedPreferences(activity), true);

                    notifyDataSetChanged();

                } else if(!item.getSkinId().equals(PrefUtils.getSkinId(PreferenceManager.getDefaultSharedPreferences(activity)))) {

                    PrefUtils.setSkinFileName(PreferenceManager.getDefaultSharedPreferences(activity), item.getSkinFileName());
                    PrefUtils.setSkinId(PreferenceManager.getDefaultSharedPreferences(activity), item.getSkinId());
                    PrefUtils.setSkinApplied(PreferenceManager.getDefaultSharedPreferences(activity), true);

                    notifyDataSetChanged();
                }

                mContext.sendBroadcast(new Intent(SkinChangeReceiver.skinDateChangeAction)
                        .putExtra("show_loading", true));

                Analytics.getInstance().logEvent(1, "skin");
            }
        });

        ClickHelper.of(helper.getView(R.id.ivClose))
                .onClick(v -> GuideDialogs.showConfirmDialog(
                        activity.getResources().getString(R.string.confirm_delete_skins),
                        activity.getResources().getString(R.string.confirm),
                        false, new DeleteSkinCallback(SkinsLocalAdapter.this, helper, item)));

        helper.setGone(R.id.tv_current, item.getSkinId().equals(PrefUtils.getSkinId(PreferenceManager.getDefaultSharedPreferences(activity))));
    }

    /**
     * The row is removed at the holder's current adapter position before the skin's data is
     * deleted by id. The broadcast that follows carries no show_loading extra, unlike the one a
     * tap sends.
     */
    public void deleteSkin(BaseViewHolder helper, SkinModel item, BaseDialog dialog, TextView loading) {
        remove(helper.getAdapterPosition());
        MySkinsActivity.deleteSkin(item.getSkinId());

        mContext.sendBroadcast(new Intent(SkinChangeReceiver.skinDateChangeAction));
    }
}
