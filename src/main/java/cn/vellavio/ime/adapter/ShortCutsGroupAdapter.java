/*
 * Lists shortcut groups by name, reusing the sentence row layout. Each row's delete icon shows a
 * confirmation dialog, and the GroupDeleteCallback passed to it receives this adapter, the bound
 * holder and the group so it can act on the chosen row.
 */
package cn.vellavio.ime.adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import cn.vellavio.ime.R;
import cn.vellavio.ime.bean.ShortCutsGroupsBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import unnamed.ClickHelper;
import unnamed.GroupDeleteCallback;
import unnamed.GuideDialogs;

public class ShortCutsGroupAdapter extends BaseQuickAdapter<ShortCutsGroupsBean, BaseViewHolder> {

    public Context context;

    public ShortCutsGroupAdapter(@Nullable List<ShortCutsGroupsBean> data, Context context) {
        super(R.layout.item_short_cuts, data);
        this.context = context;
    }

    // Lets the delete callback reach the context
    public static Context contextOf(ShortCutsGroupAdapter adapter) {
        return adapter.context;
    }

    @Override
    public void convert(BaseViewHolder helper, ShortCutsGroupsBean item) {
        helper.setText(R.id.tv_group_name, item.getGroupName());

        ClickHelper.of(helper.getView(R.id.iv_delete)).onClick(v -> {

            // The callback is built at tap time from the holder and group captured when this row
            // was last bound.
            GuideDialogs.showConfirmDialog(context.getResources().getString(R.string.confirm_delete_item), context.getResources().getString(R.string.confirm), false, new GroupDeleteCallback(
                    this,
                    helper,
                    item
            ));

        });
    }


}
