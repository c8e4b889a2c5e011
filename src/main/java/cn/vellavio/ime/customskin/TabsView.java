/*
 * Draws a row of tab labels with a sliding indicator and per-tab badges. The view is inflated from
 * a layout holding tabs_container and indicator, which onFinishInflate looks up. setTabs builds
 * one RelativeLayout per title: child 0 is the label, child 1 a badge dot and, from the second tab
 * on, child 2 a divider. selectTab, dismissBadge and getNotSettingConfigPosition find these parts
 * by child index, so that order must be kept. The indicator is the view width divided by the tab
 * count, and selectTab slides it to position times that width.
 */
package cn.vellavio.ime.customskin;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.vellavio.ime.R;
import cn.vellavio.widgets.UyTextView;

import java.util.List;

public class TabsView extends FrameLayout {

  public LinearLayout tabsContainer;

  public View indicator;

  /**
   * Set in the constructor to white for the selected tab and a grey for the rest.
   */
  public int selectedTextColor;
  public int unselectedTextColor;

  public OnTabsItemClickListener itemClickListener;

  public TabsView(Context context) {
    this(context, null);
  }

  public TabsView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public TabsView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    selectedTextColor = Color.WHITE;
    unselectedTextColor = 0xFF7D8592;
  }

  /**
   * Runs from the Runnable posted in setTabs, after the new tabs have had a layout pass.
   */
  public static void updateIndicatorLater(TabsView self) {
    self.updateIndicator();
  }

  public interface OnTabsItemClickListener {
    void onItemClick(View view, int position);
  }

  /**
   * Rounds to the nearest pixel: 6 dp at density 2.75 is 16.5, and adding 0.5 gives 17.
   */
  public final int dpToPx(float dp) {
    float density = getContext().getResources().getDisplayMetrics().density;
    return (int) (dp * density + 0.5F);
  }

  /**
   * Out-of-range positions and badges that are already gone are ignored; otherwise the badge fades
   * out over 500 ms and is set GONE once alpha reaches 0, so getNotSettingConfigPosition stops
   * reporting it.
   */
  public void dismissBadge(int position) {
    int count = tabsContainer.getChildCount();
    if (position < 0 || position >= count) {
      return;
    }
    for (int i = 0; i < count; i++) {
      RelativeLayout item = (RelativeLayout) tabsContainer.getChildAt(i);
      final View badge = item.getChildAt(1);
      if (i == position) {
        if (badge.getVisibility() == View.GONE) {
          return;
        }
        ObjectAnimator animator  = ObjectAnimator.ofFloat(badge,"alpha",1,0);
        animator.setDuration(500).start();
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
          @Override
          public void onAnimationUpdate(ValueAnimator animation) {
            if ((float) animation.getAnimatedValue() == 0) {
              badge.setVisibility(GONE);
            }
          }
        });
      }
    }
  }

  public final void bindViews() {
    tabsContainer = (LinearLayout) findViewById(R.id.tabs_container);
    indicator = findViewById(R.id.indicator);
    indicator.setBackground(getResources().getDrawable(R.drawable.shape_tab_selected_indicator_bg));
  }

  /**
   * Example: a view 600 px wide with 4 tabs gets an indicator 150 px wide and as tall as this
   * view; with no tabs the width is 0 and the height is left as it was.
   */
  public final void updateIndicator() {
    int count = tabsContainer.getChildCount();

    ViewGroup.LayoutParams params = indicator.getLayoutParams();
    if (count <= 0) {
      params.width = 0;
    } else {
      params.width = getWidth() / count;
      params.height = getHeight();
    }
    indicator.setLayoutParams(params);
  }

  public void selectTab(int position, boolean animate) {
    int tabCount = tabsContainer.getChildCount();
    if (position < 0 || position >= tabCount) {
      return;
    }
    for (int i = 0; i < tabCount; i++) {

      RelativeLayout tabItemView = (RelativeLayout) tabsContainer.getChildAt(i);
      TextView label = (TextView) tabItemView.getChildAt(0);

      if (i == position) {
        label.setTextColor(selectedTextColor);
      } else {
        label.setTextColor(unselectedTextColor);
      }

      // Only tabs after the first have a divider as child 2; the selected tab's divider is hidden
      // and every other one is shown.
      if (((RelativeLayout)tabsContainer.getChildAt(i)).getChildCount() > 2) {
        ((RelativeLayout)tabsContainer.getChildAt(i)).getChildAt(2).setVisibility((i == position) ? View.GONE : View.VISIBLE);
      }
    }

    // Uses the indicator's laid-out width, which is 0 before the first layout and so places it at
    // x 0.
    int indicatorWidth = indicator.getWidth();
    int indicatorX = position * indicatorWidth;
    ObjectAnimator animator = ObjectAnimator.ofFloat(indicator, "x", indicatorX);
    if (animate) {
      animator.setDuration(200).start();
    } else {
      animator.setDuration(0).start();
    }
  }

  /**
   * Returns the index of the first tab whose badge is still visible, or -1 if none is; badges
   * start out visible when setTabs creates them.
   */
  public int getNotSettingConfigPosition(){
    int count = tabsContainer.getChildCount();
    for (int i = 0; i < count; i++) {
      RelativeLayout item = (RelativeLayout) tabsContainer.getChildAt(i);
      final View badge = item.getChildAt(1);
      if (badge.getVisibility() == View.VISIBLE){
        return i;
      }
    }
    return -1;
  }

  @Override
  public void onFinishInflate() {
    super.onFinishInflate();
    bindViews();
  }

  @Override
  public void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    updateIndicator();
  }

  public void setOnTabsItemClickListener(OnTabsItemClickListener l) {
    itemClickListener = l;
  }

  /**
   * Replaces all tabs: a null list leaves the strip empty and skips selection, and with an empty
   * list selectTab(0) returns at once.
   */
  public void setTabs(List<String> titles) {
    tabsContainer.removeAllViews();
    if (titles == null) {
      return;
    }
    for (int i = 0; i < titles.size(); i++) {

      RelativeLayout tabsItemView = new RelativeLayout(getContext());

      UyTextView label = new UyTextView(getContext());
      label.setTextSize(TypedValue.COMPLEX_UNIT_DIP,15f);
      label.setTextColor(unselectedTextColor);
      label.setText(titles.get(i));
      label.setClickable(true);
      label.setGravity(Gravity.CENTER);
      RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
      textParams.addRule(RelativeLayout.CENTER_IN_PARENT);
      label.setLayoutParams(textParams);

      tabsItemView.addView(label);

      View badge = new View(getContext());
      badge.setBackgroundResource(R.drawable.oval_red);
      RelativeLayout.LayoutParams badgeParams = new RelativeLayout.LayoutParams(
        dpToPx(6), dpToPx(6));
      badgeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
      badgeParams.setMargins(
        0,
        0,
        dpToPx(0),
        0
      );
      badge.setLayoutParams(badgeParams);
      tabsItemView.addView(badge);

      if (i > 0) {
        View divider = new View(getContext());
        RelativeLayout.LayoutParams dividerParams = new RelativeLayout.LayoutParams(dpToPx(1), dpToPx(10));
        dividerParams.addRule(RelativeLayout.CENTER_VERTICAL);
        divider.setLayoutParams(dividerParams);
        divider.setPadding(dpToPx(6), dpToPx(8), dpToPx(6), dpToPx(8));
        divider.setBackgroundColor(Color.parseColor("#F2F2F2"));
        tabsItemView.addView(divider);
      }

      tabsItemView.setPadding(dpToPx(6), dpToPx(8),  dpToPx(6), dpToPx(8));
      // The index is tagged on both the item and its label because either one may receive the
      // click, and the shared listener reads the position from the view it gets.
      tabsItemView.setTag(i);
      label.setTag(i);

      View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          int position = (int) v.getTag();
          selectTab(position, true);
          if (itemClickListener != null) {
            itemClickListener.onItemClick(v, position);
          }
        }
      };

      tabsItemView.setOnClickListener(listener);
      label.setOnClickListener(listener);

      // Every tab gets the same weight, matching the equal split in updateIndicator.
      tabsContainer.addView(tabsItemView, new LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.MATCH_PARENT,
        LinearLayout.LayoutParams.WRAP_CONTENT,
        1f));
    }

    selectTab(0, false);

    // Posted so the indicator is sized after the new tabs are laid out; it also runs when the size
    // has not changed, in which case onSizeChanged would not fire.
    post(new Runnable() {
      @Override
      public void run() {
        updateIndicatorLater(TabsView.this);
      }
    });
  }
}
