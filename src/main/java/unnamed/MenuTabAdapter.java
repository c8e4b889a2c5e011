/*
 * Turns each MenuTabItem into a single centred TextView with the item's icon above its name. The
 * language is read from the default preferences on each getView, so a language change shows on the
 * next redraw. The text colour comes from the current skin's global colours, indexed by
 * Configs.NightMode.
 */
package unnamed;

import android.content.Context;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import cn.vellavio.ime.common.Configs;

/** The menu grid's cells: each item's icon over its name in the app's language; a switch that is on in the selected colour. */
public class MenuTabAdapter extends BaseAdapter {
    private final Context context;
    private final List<MenuTabItem> items;

    public MenuTabAdapter(Context context, List<MenuTabItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids follow list order and are not stable when items
        // move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled view only when it is a TextView; this adapter only ever returns
        // TextViews.
        TextView cell = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        MenuTabItem item = items.get(position);
        cell.setGravity(Gravity.CENTER);
        cell.setText(item.getName(PrefUtils.getLanguage(PreferenceManager.getDefaultSharedPreferences(context))));
        cell.setCompoundDrawablesWithIntrinsicBounds(0, item.getIconResId(), 0, 0);
        // With no skin loaded, the cell keeps whatever text colour it already had.
        if (Configs.skin != null) {
            cell.setTextColor(item.isSelected() ? Configs.skin.global.selectedTextColor[Configs.NightMode]
                    : Configs.skin.global.textColor[Configs.NightMode]);
        }
        return cell;
    }
}
