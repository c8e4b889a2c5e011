package cn.vellavio.ime.skinmanage;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.io.File;
import java.util.List;

import cn.vellavio.ime.R;
import cn.vellavio.ime.bean.SkinModel;
import unnamed.ImageUtils;

/** Skins, downloaded or found: cover (a file, or a web address), name, and a mark on the one in use; the built-in skin has no cover file. */
public class SkinListAdapter extends BaseQuickAdapter<SkinModel, BaseViewHolder> {

    public SkinListAdapter(Context context, List<SkinModel> data) {
        super(R.layout.skin_list_item, data);
        mContext = context;
    }

    @Override
    public void convert(BaseViewHolder helper, SkinModel skin) {
        helper.setText(R.id.skin_name, skin.getSkinName());
        helper.setVisible(R.id.isused, skin.getIsCurSkin());
        ImageView cover = helper.getView(R.id.skin_cover);
        if (skin.getSkinCover() == null || skin.getSkinCover().isEmpty()) {
            cover.setImageResource(R.drawable.default_skin);
        } else if (skin.getSkinCover().startsWith("http")) {
            ImageUtils.load(skin.getSkinCover(), cover);
        } else {
            Glide.with(mContext).load(new File(skin.getSkinCover())).into(cover);
        }
    }
}
