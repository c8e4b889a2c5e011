/*
 * A horizontally scrolling tab strip: a RelativeLayout holds a rounded indicator bar behind a
 * horizontal LinearLayout of TextView tabs. setTabs pulls names from bean lists and addTabs builds
 * the tabs, keeping them in tabViews, whose order matches tabLayout's children. bindViewPager
 * feeds pager scrolling into updateIndicator, which blends scale, text color and indicator
 * position between two neighbouring tabs. A tab click calls highlightTab and moves the pager to
 * that index. The indicator is placed only through its margin-start, measured from the tab's left
 * edge, or mirrored from tabLayout's width in right-to-left layout.
 */
package cn.vellavio.film.app.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Outline;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import cn.vellavio.film.app.R;
import cn.vellavio.film.app.bean.TabBarBean;
import cn.vellavio.film.app.bean.TabBarHotBean;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.util.DensityUtil;

import unnamed.ActivityInitializer;

public class HomeTabScrollView extends HorizontalScrollView {

    public RelativeLayout tabContainer;
    public LinearLayout tabLayout;
    public View indicatorView;
    public ViewPager2 viewPager;

    public int indicatorWidth = DensityUtil.dip2px(29);
    public int indicatorHeight = DensityUtil.dip2px(7);
    /**
     * A color resource id, not a color value; initViews resolves it once, so changing it later has
     * no effect on the existing indicator.
     */
    public int indicatorColor = R.color.color_ffe900;
    /**
     * RGB parts kept as floats so updateIndicator can blend them by a fractional offset before
     * converting to int.
     */
    public float selectedRed = 102, selectedGreen = 102, selectedBlue = 102, normalRed = 66, normalGreen = 66, normalBlue = 66;
    public int paddingLeft = DensityUtil.dip2px(15), paddingRight = DensityUtil.dip2px(15), paddingTop = DensityUtil.dip2px(15), paddingBottom = DensityUtil.dip2px(15);
    public List<View> tabViews = new ArrayList<>();

    public HomeTabScrollView(@NonNull Context context) {
        super(context);
        initViews();
    }

    public HomeTabScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public HomeTabScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * The outline is computed from the view's size each time it is requested, so it stays correct
     * after layout changes. Calls below API 21, with a null view or with a radius of 0 or less do
     * nothing.
     */
    public static void setRoundedCorners(View view, int radius) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // 调用该属性需要版本大于等于21（5.0）
            return;
        }

        if (view == null) {
            return;
        }

        if (radius <= 0) {
            return;
        }

        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // 四个参数分别是左、上、右、下，相当于从那个位置开始裁剪
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });

        // 裁剪视图为圆角
        view.setClipToOutline(true);
    }

    /**
     * The element type is judged by the first element only, so a mixed list fails with
     * ClassCastException. If that element is neither type, every name stays null and the tabs show
     * no text. A null or empty list leaves the current tabs untouched.
     */
    public void setTabs(List list) {
        if (list != null && list.size() > 0) {
            String[] tabNames = new String[list.size()];
            if (list.get(0) instanceof TabBarBean) {
                for (int i = 0; i < tabNames.length; i++) {
                    tabNames[i] = ((TabBarBean) list.get(i)).name;
                }
            }
            if (list.get(0) instanceof TabBarHotBean.Item) {
                for (int i = 0; i < tabNames.length; i++) {
                    tabNames[i] = ((TabBarHotBean.Item) list.get(i)).name;
                }
            }
            addTabs(tabNames);
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(int position, boolean isClick);
    }

    public OnTabSelectedListener changeListener;

    public final void initViews() {
        onDrawScrollBars(null);
        setHorizontalScrollBarEnabled(false);
        tabContainer = new RelativeLayout(getContext());
        tabContainer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(tabContainer);

        indicatorView = new View(getContext());
        indicatorView.setBackgroundColor(getResources().getColor(indicatorColor));
        RelativeLayout.LayoutParams indicatorParams = new RelativeLayout.LayoutParams(indicatorWidth, indicatorHeight);
        indicatorParams.addRule(RelativeLayout.CENTER_VERTICAL);
        indicatorView.setLayoutParams(indicatorParams);
        setRoundedCorners(indicatorView, 25);
        // The indicator is added before tabLayout, so RelativeLayout draws it underneath the tab
        // text.
        tabContainer.addView(indicatorView);

        tabLayout = new LinearLayout(getContext());
        tabLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tabLayout.setOrientation(LinearLayout.HORIZONTAL);
        tabContainer.addView(tabLayout);
    }

    public void addTabs(String... tabNames) {
        // Existing tabs are always cleared, so a null array leaves the strip empty rather than
        // unchanged.
        clearTabs();
        if (tabNames == null) return;
        // 设置文字样式
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        for (String tabName : tabNames) {
            TextView tabView = new TextView(getContext());
            tabView.setTypeface(ActivityInitializer.typeface);
            tabView.setText(tabName);
            tabView.setLayoutParams(layoutParams);
            tabView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
            tabLayout.addView(tabView);
            // The index is looked up in tabViews at click time rather than captured, so it matches
            // the tab's current position in the list.
            tabView.setOnClickListener(view -> {
                highlightTab(view);
                if (changeListener != null) {
                    changeListener.onTabSelected(tabViews.indexOf(tabView), true);
                }
                setViewPagerCurrentItem(tabViews.indexOf(tabView));
            });
            tabViews.add(tabView);
            // Each tab posts selectTab(0), so with n tabs it runs n times after layout, when tab
            // positions and widths are measured; an empty array posts nothing.
            tabView.post(() -> {
                selectTab(0);
            });
        }
    }

    public void bindViewPager(ViewPager2 pager) {
        viewPager = pager;
        // Only scrolling is observed; the pager's adapter and page count are not checked against
        // the tabs, so a page index past the last tab makes updateIndicator's lookup throw, which
        // it swallows.
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                                                   @Override
                                                   public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                                                       updateIndicator(position, positionOffset);
                                                   }
                                               }
        );
    }

    public void clearTabs() {
        tabLayout.removeAllViews();
        tabViews.clear();
    }

    /**
     * Throws IndexOutOfBoundsException if index is outside tabViews.
     */
    public void selectTab(int index) {
        View view = tabViews.get(index);
        highlightTab(view);
    }

    /**
     * position is the leftmost page on screen, and offset (0 to 1) is how far it has moved toward
     * position + 1. On the last page there is no position + 1, so the current tab is highlighted
     * directly.
     */
    public void updateIndicator(int position, float offset) {
        try {
            View currentTab = tabViews.get(position);
            if (position + 1 >= tabViews.size()) {
                highlightTab(currentTab);
                return;
            }
            View nextTab = tabViews.get(position + 1);

            /*缩放*/
            currentTab.setScaleX((float) (1.3 - 0.3 * offset));
            currentTab.setScaleY((float) (1.3 - 0.3 * offset));
            nextTab.setScaleX((float) (1 + 0.3 * offset));
            nextTab.setScaleY((float) (1 + 0.3 * offset));

            /*颜色渐变*/
            if (currentTab instanceof TextView && nextTab instanceof TextView) {
                float selectedMax, selectedMin, normalMax, normalMin, selectedRedDifference, selectedGreenDifference, selectedBlueDifference;

                if (selectedRed > normalRed) {
                    selectedMax = selectedRed;
                    selectedMin = normalRed;
                } else {
                    selectedMax = normalRed;
                    selectedMin = selectedRed;
                }
                // Each channel's difference is the gap between its selected and normal value times
                // offset, whichever value is larger; with defaults 102 and 66 at offset 0.5 that
                // is 36 × 0.5 = 18.
                selectedRedDifference = (selectedMax - selectedMin) * offset;

                if (selectedGreen > normalGreen) {
                    selectedMax = selectedGreen;
                    selectedMin = normalGreen;
                } else {
                    selectedMax = normalGreen;
                    selectedMin = selectedGreen;
                }
                selectedGreenDifference = (selectedMax - selectedMin) * offset;

                if (selectedBlue > normalBlue) {
                    selectedMax = selectedBlue;
                    selectedMin = normalBlue;
                } else {
                    selectedMax = normalBlue;
                    selectedMin = selectedBlue;
                }
                selectedBlueDifference = (selectedMax - selectedMin) * offset;

                int currentRed, currentGreen, currentBlue, nextRed, nextGreen, nextBlue;

                // The current tab moves from its normal value toward its selected value and the
                // next tab the other way; at offset 0.5 both reach 66 + 18 = 84 = 102 − 18, and at
                // 0 they match highlightTab's colors.
                if (selectedRed > normalRed) {
                    currentRed = (int) (normalRed + selectedRedDifference);
                } else {
                    currentRed = (int) (normalRed - selectedRedDifference);
                }

                if (selectedGreen > normalGreen) {
                    currentGreen = (int) (normalGreen + selectedGreenDifference);
                } else {
                    currentGreen = (int) (normalGreen - selectedGreenDifference);
                }

                if (selectedBlue > normalBlue) {
                    currentBlue = (int) (normalBlue + selectedBlueDifference);
                } else {
                    currentBlue = (int) (normalBlue - selectedBlueDifference);
                }


                if (selectedRed < normalRed) {
                    nextRed = (int) (selectedRed + selectedRedDifference);
                } else {
                    nextRed = (int) (selectedRed - selectedRedDifference);
                }

                if (selectedGreen < normalGreen) {
                    nextGreen = (int) (selectedGreen + selectedGreenDifference);
                } else {
                    nextGreen = (int) (selectedGreen - selectedGreenDifference);
                }

                if (selectedBlue < normalBlue) {
                    nextBlue = (int) (selectedBlue + selectedBlueDifference);
                } else {
                    nextBlue = (int) (selectedBlue - selectedBlueDifference);
                }
                int currentTextColor = Color.rgb(currentRed, currentGreen, currentBlue);
                int nextTextColor = Color.rgb(nextRed, nextGreen, nextBlue);
                ((TextView) currentTab).setTextColor(currentTextColor);
                ((TextView) nextTab).setTextColor(nextTextColor);
            }

            // Centers the indicator on a tab: a tab at left 0, width 100 with a 40-pixel indicator
            // gives 0 + 50 − 20 = 30, and a next tab at left 100, width 120 gives 140. At offset
            // 0.25 the margin is 30 + 110 × 0.25 = 57.5, cast to 57.
            int currentMarginStart = currentTab.getLeft() + (currentTab.getWidth() / 2) - (indicatorView.getWidth() / 2);
            int nextMarginStart = nextTab.getLeft() + (nextTab.getWidth() / 2) - (indicatorView.getWidth() / 2);

            float newMarginStart = currentMarginStart + (nextMarginStart - currentMarginStart) * offset;
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) indicatorView.getLayoutParams();
            if (getLayoutDirection() == LAYOUT_DIRECTION_RTL) {
                // In right-to-left layout margin-start counts from the right edge, so each tab
                // center is measured from tabLayout's width instead of from its left edge.
                int currentMarginStart2 = tabLayout.getWidth() - currentTab.getLeft() - (currentTab.getWidth() / 2) - (indicatorView.getWidth() / 2);
                int nextMarginStart2 = tabLayout.getWidth() - nextTab.getLeft() - (nextTab.getWidth() / 2) - (indicatorView.getWidth() / 2);
                int marginStart2 = (int) (currentMarginStart2 + (nextMarginStart2 - currentMarginStart2) * offset);
                layoutParams.setMarginStart(marginStart2);
            } else {
                layoutParams.setMarginStart((int) newMarginStart);
            }
            indicatorView.setLayoutParams(layoutParams);

            scrollToIndicator();
        } catch (Exception e) {
        }
    }

    /**
     * Every tab is reset to scale 1 with the color built from the selected* values, then the
     * target gets the normal* color and scale 1.3, the same start values updateIndicator blends
     * from. The indicator is then centered under the target.
     */
    public void highlightTab(View targetTab) {
        int selectedColor = Color.rgb((int) selectedRed, (int) selectedGreen, (int) selectedBlue);
        int normalColor = Color.rgb((int) normalRed, (int) normalGreen, (int) normalBlue);
        for (View tab : tabViews) {
            tab.setScaleX(1f);
            tab.setScaleY(1f);
            if (tab instanceof TextView) {
                ((TextView) tab).setTextColor(selectedColor);
            }
        }
        if (targetTab instanceof TextView) {
            ((TextView) targetTab).setTextColor(normalColor);
        }
        targetTab.setScaleX(1.3f);
        targetTab.setScaleY(1.3f);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) indicatorView.getLayoutParams();

        if (this.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            int marginStart = tabLayout.getWidth() - targetTab.getLeft() - (targetTab.getWidth() / 2) - (indicatorView.getWidth() / 2);
            layoutParams.setMarginStart(marginStart);
        } else {
            int marginStart = targetTab.getLeft() + (targetTab.getWidth() / 2) - (indicatorView.getWidth() / 2);
            layoutParams.setMarginStart(marginStart);
        }

        indicatorView.setLayoutParams(layoutParams);
        scrollToIndicator();
    }

    public final void scrollToIndicator() {
        // Scrolls so the indicator's left edge sits at the middle of this view;
        // HorizontalScrollView clamps the target, so negative values stop at 0.
        int scrollX = indicatorView.getLeft() - (getWidth() / 2);
        smoothScrollTo(scrollX, 0);
    }

    public void setChangeListener(OnTabSelectedListener listener) {
        this.changeListener = listener;
    }

    public void setViewPagerCurrentItem(int position) {
        if (viewPager != null) {
            // The jump is not animated, so the pager skips straight to the page; this does nothing
            // before bindViewPager has run.
            viewPager.setCurrentItem(position, false);
        }

    }

}
