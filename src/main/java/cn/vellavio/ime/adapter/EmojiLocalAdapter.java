/*
 * Lists emoji packs saved on the device for the My Emojis screen, reading each cover from a local
 * file rather than a URL. A long press on the cover goes to the adapter's child long-click
 * listener. The close button asks for confirmation first, then hands this adapter, the holder and
 * the item to an EmojiDeleteCallback, which carries out the removal.
 */
package cn.vellavio.ime.adapter;

import android.net.Uri;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import cn.vellavio.ime.R;
import cn.vellavio.ime.bean.FaceModel;
import cn.vellavio.ime.skinmanage.MyEmojisActivity;
import cn.vellavio.ime.utils.FontUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.io.File;
import java.util.List;

import unnamed.ClickHelper;
import unnamed.EmojiDeleteCallback;
import unnamed.GuideDialogs;

public class EmojiLocalAdapter extends BaseQuickAdapter<FaceModel, BaseViewHolder> {

    public MyEmojisActivity myEmojisActivity;
    public FontUtils fontUtils;

    public EmojiLocalAdapter(@Nullable List<FaceModel> data, MyEmojisActivity activity) {
        super(R.layout.face_list_item, data);
        this.myEmojisActivity = activity;
        fontUtils = new FontUtils(activity);
    }

    // Lets the delete callback reach the activity
    public static MyEmojisActivity activityOf(EmojiLocalAdapter adapter) {
        return adapter.myEmojisActivity;
    }

    @Override
    public void convert(BaseViewHolder helper, FaceModel item) {
        helper.setText(R.id.tv_name, item.getFaceName());
        AppCompatImageView imageView = (AppCompatImageView) helper.getView(R.id.iv_head);
        // The path is built by plain concatenation with no separator added, so the save directory
        // must end with one. For example, "/sdcard/faces/" plus "cover.png" gives a real file,
        // while "/sdcard/faces" would give "/sdcard/facescover.png".
        imageView.setImageURI(Uri.fromFile(new File(item.getSaveDir() + item.getFaceCover())));
        helper.setTypeface(R.id.tv_name, FontUtils.getSettingUITypeFace());

        helper.addOnLongClickListener(R.id.iv_head);
        ClickHelper.of(helper.getView(R.id.ivClose)).onClick(v -> {
            GuideDialogs.showConfirmDialog(myEmojisActivity.getResources().getString(R.string.confirm_delete), myEmojisActivity.getResources().getString(R.string.confirm), false, new EmojiDeleteCallback(this, helper, item));
        });
    }
}
