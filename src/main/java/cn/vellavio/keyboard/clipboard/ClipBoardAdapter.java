/*
 * Binds each stored clip to a clipboard_item_view row: its text, the skin text colour for the
 * current night mode, the settings typeface, and a selection icon. Whether the icon is shown
 * depends on editMode; ClipBoardView sets editMode to 1 while deleting and back to 0 afterwards.
 */
package cn.vellavio.keyboard.clipboard;

import android.content.Context;

import cn.vellavio.ime.R;
import cn.vellavio.ime.bean.ClipBoardDataBean;
import cn.vellavio.ime.common.Configs;
import cn.vellavio.ime.utils.FontUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ClipBoardAdapter extends BaseQuickAdapter<ClipBoardDataBean, BaseViewHolder> {
    public Context context;
    /**
     * Compared only with defaultMode; the rows switch to their selection look whenever the two
     * differ.
     */
    public int editMode = 0;
    public int defaultMode = 0;
    public ClipBoardAdapter(Context context,List<ClipBoardDataBean> data) {
        super(R.layout.clipboard_item_view,data);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, ClipBoardDataBean item) {
        helper.setText(R.id.clip_tv_content,item.getContent());
        helper.setTextColor(R.id.clip_tv_content, Configs.skin.global.textColor[Configs.NightMode]);
        helper.setGone(R.id.select,editMode != defaultMode);
        // A selected clip shows the blue checked drawable and an unselected one the plain check
        // circle, so the icon follows each bean's select flag.
        int res = item.getSelect() ? R.drawable.ic_checked_blue: R.drawable.ic_baseline_check_circle_24;
        helper.setImageResource(R.id.select,res);
        FontUtils fontUtils = new FontUtils(context);
        helper.setTypeface(R.id.clip_tv_content,FontUtils.getSettingUITypeFace());
    }

    /**
     * Redraws every row, because the change affects the icon on all of them, not one.
     */
    public void setEditMode(int editMode){
        this.editMode = editMode;
        notifyDataSetChanged();
    }
}
