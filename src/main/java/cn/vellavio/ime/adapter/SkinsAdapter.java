/*
 * Builds the skins home page as labelled sections. Each outer row shows a title, a second text
 * view and an arrow, and holds its own two-column grid of skins fed by a new SkinsInnerAdapter.
 * The activity and fragment are passed down so tiles in the inner grids can read the language and
 * open details.
 */
package cn.vellavio.ime.adapter;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.vellavio.ime.Base2Activity;
import cn.vellavio.ime.R;
import cn.vellavio.ime.bean.SkinsBean;
import cn.vellavio.ime.facemanage.SkinsFragment;
import cn.vellavio.ime.utils.FontUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

//皮肤首页列表
public class SkinsAdapter extends BaseQuickAdapter<SkinsBean, BaseViewHolder> {

    public final Base2Activity activity;
    public final SkinsFragment fragment;

    public SkinsAdapter(@Nullable List<SkinsBean> data, Base2Activity activity, SkinsFragment fragment) {
        super(R.layout.item_skin_list, data);
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public void convert(BaseViewHolder helper, SkinsBean item) {
        helper.setText(R.id.tv_title, item.getLabel_title());
        helper.setTypeface(R.id.tv_title, FontUtils.getSettingUITypeFace());
        helper.setTypeface(R.id.tv_more, FontUtils.getSettingUITypeFace());
        // The left arrow is used when the language is "ug" and the right arrow for any other
        // value.
        helper.setImageResource(R.id.iv_arrow, activity.language.equals("ug") ? R.drawable.setting_left_arrow : R.drawable.setting_right_arrow);

        // Routes taps on the section header to the owning screen's item-child click listener.
        helper.addOnClickListener(R.id.rl_type);
        List<SkinsBean.LabelDataBean> label_data = item.getLabel_data();

        // A fresh inner adapter and layout manager are created on every bind. Nested scrolling is
        // turned off so the grid moves with the outer list instead of scrolling on its own.
        SkinsInnerAdapter skinsInnerAdapter = new SkinsInnerAdapter(label_data,  activity, fragment);
        RecyclerView recyclerview = (RecyclerView) helper.getView(R.id.recyclerview);
        recyclerview.setLayoutManager(new GridLayoutManager(activity, 2));
        recyclerview.setHasFixedSize(true);
        recyclerview.setNestedScrollingEnabled(false);
        recyclerview.setAdapter(skinsInnerAdapter);
    }

}
