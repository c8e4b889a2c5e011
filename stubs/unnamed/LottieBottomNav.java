// Stand-in for the Lottie bottom navigation library (not served), under the names the app imports: the bar of tabs.
// Each tab is an animation over its title; tapping a tab selects it and plays its animation.
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

import java.util.ArrayList;
import java.util.List;

public class LottieBottomNav extends LinearLayout {
    private final List<MenuItem> items = new ArrayList<>();
    private MenuCallback callback;
    private int selectedIndex;

    public LottieBottomNav(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setCallback(MenuCallback callback) {
        this.callback = callback;
    }

    public void setMenuItemList(List<MenuItem> list) {
        items.clear();
        items.addAll(list);
        removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            final int index = i;
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(VERTICAL);
            tab.setGravity(Gravity.CENTER);
            LottieAnimationView icon = new LottieAnimationView(getContext());
            tab.addView(icon, new LayoutParams(dp(28), dp(28)));
            TextView title = new TextView(getContext());
            title.setText(items.get(i).tab.title);
            title.setTypeface(items.get(i).tab.typeface);
            tab.addView(title);
            tab.setOnClickListener(v -> select(index, true));
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        show();
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /** Selects a tab as if it were tapped, unless it is selected already. */
    public void setSelectedIndex(int index) {
        if (index != selectedIndex) {
            select(index, false);
        }
    }

    private void select(int index, boolean clicked) {
        if (index < 0 || index >= items.size()) {
            return;
        }
        int previous = selectedIndex;
        selectedIndex = index;
        show();
        if (callback == null) {
            return;
        }
        if (clicked) {
            callback.onItemClicked(index, items.get(index));
        }
        if (previous == index) {
            callback.onItemReselected(index, items.get(index));
        } else {
            callback.onItemUnselected(previous, items.get(previous));
            callback.onItemSelected(previous, index, items.get(index));
        }
    }

    private void show() {
        for (int i = 0; i < getChildCount(); i++) {
            MenuItem item = items.get(i);
            boolean selected = i == selectedIndex;
            LinearLayout tab = (LinearLayout) getChildAt(i);
            LottieAnimationView icon = (LottieAnimationView) tab.getChildAt(0);
            icon.setAnimation(selected ? item.selectedAnimation : item.normalAnimation);
            icon.setRepeatCount(item.loop ? -1 : 0);
            if (selected) {
                icon.playAnimation();
            }
            TextView title = (TextView) tab.getChildAt(1);
            title.setTextColor(selected ? item.tab.selectedColor : item.tab.normalColor);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, selected ? item.tab.selectedTextSize : item.tab.normalTextSize);
        }
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }
}
