/*
 * Links a TabLayout to a grid RecyclerView so that each tab stands for a block of adapter
 * positions, kept in sync in both directions. Tapping a tab scrolls the list so the start of its
 * block sits at the top. A user-driven scroll moves the tab indicator to the tab whose range holds
 * the first visible item. The `touched` flag is what separates user scrolls from scrolls started
 * by a tab tap, and `selectedTab` caches the highlighted index so repeat highlights are skipped.
 * setup must run first, because every other method dereferences the stored TabLayout, RecyclerView
 * and tab list.
 */
package cn.vellavio.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import cn.vellavio.ime.common.Configs;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.tabs.TabLayout;
import com.tencent.mm.opensdk.utils.Log;

import java.util.List;

import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.LottieProperty;
import unnamed.ScrollToTopHelper;

public class AnchorTabRecyclerView extends View {
    public List<TabItem> tabs;
    public TabLayout tabLayout;
    public RecyclerView recyclerView;
    public RecyclerView.Adapter adapter;
    public GridLayoutManager layoutManager;
    public final Context context;
    public boolean initialScrolled;
    public int spanCount = 1;
    public boolean scrollRequested;
    public boolean touched;
    /**
     * Index of the tab currently drawn as highlighted; -1 means none, so the next highlightTab
     * call always applies.
     */
    public int selectedTab = -1 ; // cache
    public TabSelectListener listener;
    private TabLayout.OnTabSelectedListener tabSelectedListener;

    public interface TabSelectListener{
        void onTabSelected(TabLayout.Tab tab);

        void onTabUnselected(TabLayout.Tab tab);

    }

    /*该类是自定义的LinearSmoothScroller，其目的不是让平滑滚动更加丝滑，而是实现“粘性滚动”*/
    /*使用默认的LinearSmoothScroller进行平滑滚动的时候，只要被点击item没有被recyclerView
     * 的item完全填满，对应的被点击的item就不动，所以为了实现类似其它APP“粘性定位”的效果，
     * 需要重写LinearSmoothScroller，将其dtToFit的值用“boxStart-viewStart”代替即可。*/
    public class StickyTopicScroller extends LinearSmoothScroller {
        public StickyTopicScroller(Context context) {
            super(context);
        }
        @Override
        public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            return super.calculateSpeedPerPixel(displayMetrics);
        }
        /**
         * Returning the full gap between the box start and the view start makes every target align
         * its top with the list top, whatever the snap preference is and even if the view already
         * fits. For example, a view starting at 300 with the box starting at 0 gives -300.
         */
        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart,
                                    int boxEnd, int snapPreference) {
            return boxStart - viewStart;
        }
    }

    /* 该类为自定义的RecyclerView的LayoutManager，其目的是为了将“平滑滚动”换成该类中自带的
    * smoothScrollToPosition()方法，从而实现“粘性定位，条目定位后其位置接近recyclerView顶部。*/
    public class StickyTopicItemLayoutManager extends GridLayoutManager {
        public Context context;
        public StickyTopicItemLayoutManager(Context context, int sapn) {
            super(context, sapn);
            this.context = context;
            // Children are recycled when the RecyclerView detaches from the window.
            setRecycleChildrenOnDetach(true);
        }
        @Override
        public void calculateExtraLayoutSpace(@NonNull RecyclerView.State state, @NonNull int[] extraLayoutSpace) {
            super.calculateExtraLayoutSpace(state, extraLayoutSpace);
        }
        @Override
        public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
            LinearSmoothScroller stickyTopicScroller = new StickyTopicScroller(context);
            stickyTopicScroller.setTargetPosition(position);
            startSmoothScroll(stickyTopicScroller);
        }
    }



    /**
     * Describes one tab: its label, icon or Lottie animation, and an inclusive adapter range
     * [begin, end]. The range start is the scroll target when the tab is tapped, and
     * targetPosition is the tab index reported for any position inside the range.
     */
    public static class TabItem {
        @DrawableRes
        public int iconRes;
        public String title;
        public int targetPosition;
        public int[] range;
        public String animationFile;

        public int[] getRange() {
            return range;
        }

        public void setRange(int begin, int end) {
            range = new int[]{begin, end};
        }
    }

    public AnchorTabRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public AnchorTabRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnchorTabRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * Replaces the tab's content with a Lottie view that plays once. The "**" key path tints every
     * layer, and the lambda reads the current skin text colour for the active night-mode slot
     * whenever Lottie asks for it.
     */
    public final void setTabAnimation(TabLayout.Tab tab,String animation){
        LottieAnimationView tabJsonView;
        tabJsonView = new LottieAnimationView(getContext());
        tabJsonView.setAnimation(animation);
        tabJsonView.setRepeatCount(0); // play 1 times only
        tabJsonView.addValueCallback(new KeyPath("**"), LottieProperty.COLOR_FILTER, value -> new PorterDuffColorFilter(Configs.skin.global.textColor[Configs.NightMode], PorterDuff.Mode.SRC_ATOP));
        tab.setCustomView(tabJsonView);
    }


    public void setup(List<TabItem> tabs, TabLayout tabLayout, RecyclerView recyclerView, RecyclerView.Adapter adapter, int spanCount) {
        this.tabLayout = tabLayout;
        this.tabs = tabs;
        this.recyclerView = recyclerView;
        this.adapter = adapter;
        this.spanCount = spanCount;
        // Builds both the list and the tabs at once, so later calls such as setSpanSizeLookup or
        // replaceTabs depend on this having run.
        refresh();
    }

    /**
     * Maps an adapter position to a tab index using the first TabItem whose range contains it.
     * With ranges [0,4] for tab 0 and [5,9] for tab 1, position 7 gives 1. A position outside
     * every range, such as 12, is returned unchanged.
     */
    public final int findTabIndex(int position) {
        int tabPos = position;
        for (TabItem item : tabs) {
            if (item.getRange() != null && position >= item.getRange()[0] && position <= item.getRange()[1]) {
                tabPos = item.targetPosition;
                break;
            }
        }
        return tabPos;
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void refresh() {
        setupRecyclerView();
        buildTabs();
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void setupRecyclerView() {
        // A fresh layout manager is made on each refresh, so any span-size lookup set earlier has
        // to be applied again afterwards.
        layoutManager = new StickyTopicItemLayoutManager(context, spanCount);
        //设置布局管理器
        recyclerView.setLayoutManager(layoutManager);
        //设置适配器
        recyclerView.setAdapter(adapter);
        recyclerView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Marks the scroll that follows as user-driven. Returning false lets the
                // RecyclerView still handle the touch.
                if(event.getAction()==MotionEvent.ACTION_DOWN){
                    touched = true;
                }
                return false;
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // The last adapter position already synced to the tabs; it stops repeated onScrolled
            // calls for the same item from re-running the sync.
            public int lastFirstPosition = -1;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (scrollRequested) {
                    scrollRequested = false;
                }
            }
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Tab taps clear `touched`, so the programmatic scroll a tap starts does not move
                // the indicator back onto another tab.
                if(touched){ //only react to touch event
                    //用于记录当前item的位置，不是用于判断是上滑还是下滑; 可以避免上下微微滑动就切换TAB项目
                    int firstPos = layoutManager.findFirstVisibleItemPosition();
                    int firstCompletePos = layoutManager.findFirstCompletelyVisibleItemPosition();
                    //When to switch tab ? Either first show or first complete show;
                    if (lastFirstPosition != firstPos) {
                        Log.i("AnchorTabRecyclerView", "@firstPos:" + firstPos);
                        lastFirstPosition = firstPos;
                        int tabPos = findTabIndex(firstPos);
                        tabLayout.setScrollPosition(tabPos, 0f, true);
                        if(tabLayout.getTabAt(tabPos)!=null) {
                            highlightTab(tabPos);
                        }
                    }
                    // The first fully visible item wins over the partly visible one when they
                    // differ. If item 4 is cut off and item 5 is complete, the tab for 4 is
                    // applied and then the tab for 5.
                    if(firstCompletePos>0) {
                        if (lastFirstPosition != firstCompletePos)
                        {
                            Log.i("AnchorTabRecyclerView", "@completePos:" + firstCompletePos);
                            lastFirstPosition = firstCompletePos;
                            int tabPos = findTabIndex(firstCompletePos);
                            tabLayout.setScrollPosition(tabPos, 0f, true);
                            if(tabLayout.getTabAt(tabPos)!=null) {
                                highlightTab(tabPos);
                            }
                        }
                    }

                    if (firstPos==0) {
                        ScrollToTopHelper.getInstance().setAtTop(true);
                    } else {
                        // The scroll-to-top helper is shown only once the first visible item is
                        // past spanCount squared (16 with 4 columns) and this step scrolled down
                        // by more than 50 pixels.
                        if (firstPos > spanCount * spanCount && dy > 50) {
                            ScrollToTopHelper.getInstance().show(AnchorTabRecyclerView.this.recyclerView, 300);
                        }
                    }
                }
            }
        });
    }

    public final void buildTabs() {
        tabLayout.removeAllTabs();
        //根据条目信息生成tab
        for (TabItem item : tabs) {
            TabLayout.Tab tab = tabLayout.newTab();
            if (item.title != null && !item.title.isEmpty()) tab.setText(item.title);
            if (item.iconRes != 0) tab.setIcon(item.iconRes);
            if(item.animationFile != null && !item.animationFile.isEmpty()) setTabAnimation(tab, item.animationFile);
            // The TabItem is stored as the tag so the selection listener can read its range.
            tab.setTag(item);
            tabLayout.addTab(tab);
        }
        tabLayout.setBackgroundColor(Configs.skin.global.buttonBgColor[Configs.NightMode]);
        // Clears the cache so highlightTab(0) is not skipped when index 0 was already highlighted
        // before the rebuild.
        selectedTab = -1;
        highlightTab(0);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);// allow to scroll the TabLayout
        // bind event
        if (tabSelectedListener != null) tabLayout.removeOnTabSelectedListener(tabSelectedListener);
        tabSelectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tab.view.setBackgroundColor(Configs.skin.global.bgColor[Configs.NightMode]);
                int tabPos = tab.getPosition();
                int pos = tab.getPosition();
                TabItem item = (TabItem) tab.getTag();
                // The scroll target is the start of the tab's range, or the tab's own index when
                // it has no range.
                if (item != null && item.getRange() != null) {
                    pos = item.getRange()[0];
                }
                // Makes the coming scroll count as programmatic, so onScrolled ignores it until
                // the next touch.
                touched = false;
                boolean immediately = !initialScrolled;
                // The first selection after setup or replaceTabs jumps without animation. Later
                // ones animate through the sticky scroller and end with the target at the top.
                if (immediately) {
                    recyclerView.scrollToPosition(pos);
                    initialScrolled = true;
                } else {
                    recyclerView.smoothScrollToPosition(pos);
                }
                highlightTab(tabPos);
                if(listener!=null) listener.onTabSelected(tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tab.view.setBackgroundColor(Configs.skin.global.buttonBgColor[Configs.NightMode]);
                if(listener!=null) listener.onTabUnselected(tab);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        };
        tabLayout.addOnTabSelectedListener(tabSelectedListener);
    }

    public void setOnCustomTabSelectedListener(TabSelectListener listener){
        this.listener = listener;
    }

    /**
     * Moves the indicator and highlight only. It does not scroll the RecyclerView.
     */
    public void setSelectTab(int position){
        tabLayout.setScrollPosition(position, 0f, true);
        if(tabLayout.getTabAt(position)!=null) {
            highlightTab(position);
        }
    }

    public void setSpanSizeLookup(GridLayoutManager.SpanSizeLookup lookup) {
        // Ignored before setup has created the layout manager.
        if(layoutManager!=null) layoutManager.setSpanSizeLookup(lookup);
    }

    /**
     * Plays frames 0–11 and tints the layers with the normal text colour. Tabs without a Lottie
     * view are left alone.
     */
    public final void deselectTabAnimation(TabLayout.Tab tab){
        if(tab.getCustomView() instanceof LottieAnimationView) {
            ((LottieAnimationView) tab.getCustomView()).setMinAndMaxFrame(0, 11);
            ((LottieAnimationView) tab.getCustomView()).playAnimation();
            ((LottieAnimationView) tab.getCustomView()).addValueCallback(new KeyPath("**"), LottieProperty.COLOR_FILTER, value -> new PorterDuffColorFilter(Configs.skin.global.textColor[Configs.NightMode], PorterDuff.Mode.SRC_ATOP));
        }
    }
    /**
     * Plays frames 12–100 and tints the layers with the selected text colour.
     */
    public final void selectTabAnimation(TabLayout.Tab tab){
        if(tab.getCustomView() instanceof LottieAnimationView) {
            ((LottieAnimationView) tab.getCustomView()).setMinAndMaxFrame(12, 100);
            ((LottieAnimationView) tab.getCustomView()).playAnimation();
            ((LottieAnimationView) tab.getCustomView()).addValueCallback(new KeyPath("**"), LottieProperty.COLOR_FILTER, value -> new PorterDuffColorFilter(Configs.skin.global.selectedTextColor[Configs.NightMode], PorterDuff.Mode.SRC_ATOP));
        }
     }

    /**
     * Does nothing for a missing tab or one already highlighted. Otherwise it gives the chosen tab
     * the selected background and animation, and resets every other index in `tabs` to the button
     * background. The loop returns at the first index that has no tab.
     */
    public void highlightTab(int index) {
        if(tabLayout.getTabAt(index)==null) return;
        if(selectedTab==index) return;
        selectedTab = index;
        selectTabAnimation(tabLayout.getTabAt(index));
        tabLayout.getTabAt(index).view.setBackgroundColor(Configs.skin.global.bgColor[Configs.NightMode]);
        for(int i = 0;i<tabs.size();i++){
            if(i != index){
                if(tabLayout.getTabAt(i)==null) return;
                tabLayout.getTabAt(i).view.setBackgroundColor(Configs.skin.global.buttonBgColor[Configs.NightMode]);
                deselectTabAnimation(tabLayout.getTabAt(i));
            }
        }
    }


    /**
     * Clearing initialScrolled makes the first selection on the new tabs jump instantly. The
     * RecyclerView and its adapter are kept as they are.
     */
    public void replaceTabs(List<TabItem> tabItems) {
        tabs = tabItems;
        initialScrolled = false;
        buildTabs();
    }
}
