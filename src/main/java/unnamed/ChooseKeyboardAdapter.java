/*
 * Feeds a list or grid of keyboard layouts from the list given to the constructor, used as is.
 * Each position becomes one centred TextView whose top drawable is the layout's selected or normal
 * picture, chosen by getIsCurrent(). When a skin is loaded, the text colour also comes from the
 * skin for the current night mode.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import cn.vellavio.ime.bean.KeyBoardLayoutBean;
import cn.vellavio.ime.common.Configs;

/** The keyboard layouts of the choose-keyboard panel: each its picture over its name, the current one in its selected picture. */
public final class ChooseKeyboardAdapter extends BaseAdapter {
    private final Context context;
    private final List<KeyBoardLayoutBean> layouts;

    public ChooseKeyboardAdapter(Context context, List<KeyBoardLayoutBean> layouts) {
        this.context = context;
        this.layouts = layouts;
    }

    @Override
    public int getCount() {
        return layouts.size();
    }

    @Override
    public Object getItem(int position) {
        return layouts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only if it is a TextView; its text and picture are set again
        // below because a reused view still holds its last row's.
        TextView item = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        KeyBoardLayoutBean layout = layouts.get(position);
        item.setGravity(Gravity.CENTER);
        item.setText(layout.getKeyBoardName());
        item.setCompoundDrawablesWithIntrinsicBounds(0,
                layout.getIsCurrent() ? layout.getKeyBoardSelectResId() : layout.getKeyBoardNormalResId(), 0, 0);
        // Without a skin, the text colour is left as it is; the skin's colour arrays are indexed
        // by Configs.NightMode.
        if (Configs.skin != null) {
            item.setTextColor(layout.getIsCurrent() ? Configs.skin.global.selectedTextColor[Configs.NightMode]
                    : Configs.skin.global.textColor[Configs.NightMode]);
        }
        return item;
    }
}
