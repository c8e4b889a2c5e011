/*
 * Binds search hits to the shared emoji tile layout: the title in the UI typeface and a picture
 * loaded from the hit's URL. Tapping the tile passes the hit's id and title to the search
 * activity, which opens the details screen.
 */
package cn.vellavio.ime.adapter;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import cn.vellavio.ime.R;
import cn.vellavio.ime.bean.SearchResultBean;
import cn.vellavio.ime.skinmanage.MainSearchActivity;
import cn.vellavio.ime.utils.FontUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import unnamed.ClickHelper;
import unnamed.ImageUtils;

public class SearchResultAdapter extends BaseQuickAdapter<SearchResultBean.ExpressionBean, BaseViewHolder> {


    public MainSearchActivity mainSearchActivity;
    public FontUtils fontUtils;

    public SearchResultAdapter(@Nullable List<SearchResultBean.ExpressionBean> data, MainSearchActivity activity) {
        super(R.layout.face_list_item, data);
        this.mainSearchActivity = activity;
        // The FontUtils instance is built from the activity at construction; binding reads the
        // typeface through the static getter instead.
        fontUtils = new FontUtils(activity);
    }



    @Override
    public void convert(BaseViewHolder helper, SearchResultBean.ExpressionBean item) {
        helper.setText(R.id.tv_name, item.getTitle());
        AppCompatImageView imageView = (AppCompatImageView) helper.getView(R.id.iv_head);
        ImageUtils.load(item.getUrl(), imageView);
        helper.setTypeface(R.id.tv_name, FontUtils.getSettingUITypeFace());

        ClickHelper.of(helper.getView(R.id.image_card)).onClick(v -> {
            // Concatenating with "" turns a numeric id such as 42 into the string "42".
            mainSearchActivity.openEmojiDetails(item.getId() + "", item.getTitle());
        });
    }

}
