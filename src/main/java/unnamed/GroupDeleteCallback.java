/*
 * Runs when the user confirms deleting a shortcut group. A ShortCutsUtil built on the adapter's
 * context deletes the group by its id, then the group's row is removed from the adapter, and then
 * the dialog closes.
 */
package unnamed;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;

import cn.vellavio.ime.adapter.ShortCutsGroupAdapter;
import cn.vellavio.ime.bean.ShortCutsGroupsBean;
import cn.vellavio.ime.settings.ShortCutsUtil;
import cn.vellavio.utils.dialog.BaseDialog;

/** Deletes the confirmed shortcut group from the store and from its list. */
public class GroupDeleteCallback implements GuideDialogs.ButtonCallback {
    private final ShortCutsGroupAdapter adapter;
    private final BaseViewHolder holder;
    private final ShortCutsGroupsBean item;

    public GroupDeleteCallback(ShortCutsGroupAdapter adapter, BaseViewHolder holder, ShortCutsGroupsBean item) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(BaseDialog dialog, TextView button) {
        new ShortCutsUtil(ShortCutsGroupAdapter.contextOf(adapter)).deleteGroups(item.getGroupId());
        // The row is found by looking up the item itself in the adapter's data, not by the
        // holder's position.
        adapter.remove(adapter.getData().indexOf(item));
        dialog.dismiss();
    }
}
