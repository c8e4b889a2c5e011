/*
 * Lists skin categories, each with a title and a rounded picture loaded from the category's URL.
 * Tapping a row passes the category id, as a string, and its title to the activity's openSkinList.
 */
package cn.vellavio.ime.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import cn.vellavio.ime.R;
import cn.vellavio.ime.bean.SkinTypesBean;
import cn.vellavio.ime.facemanage.SkinTypesActivity;
import cn.vellavio.ime.utils.FontUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import unnamed.ClickHelper;
import unnamed.ImageUtils;

//皮肤分类列表
public class SkinTypeAdapter extends BaseQuickAdapter<SkinTypesBean, BaseViewHolder> {

    /**
     * Every row tap is forwarded here, so this field must be set before any row can be clicked.
     */
    public SkinTypesActivity activity;

    public SkinTypeAdapter(@Nullable List<SkinTypesBean> data, SkinTypesActivity activity) {
        super(R.layout.item_skin_types, data);
        this.activity = activity;
        new FontUtils(this.activity);

    }


    @Override
    public void convert(BaseViewHolder helper, SkinTypesBean item) {
        helper.setText(R.id.tv_name, item.getTitle());
        ImageView imageView = (ImageView) helper.getView(R.id.iv_head);
        ImageUtils.loadRounded(item.getUrl(), imageView, 90);

        ClickHelper.of(helper.getView(R.id.rl_container)).onClick(v -> {
            activity.openSkinList(item.getId() + "", item.getTitle());
        });
    }
}
