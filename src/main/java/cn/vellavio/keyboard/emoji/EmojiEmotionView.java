/*
 * Hosts the emoji panel: a RecyclerView grid and a tab strip linked by AnchorTabRecyclerView, plus
 * send and delete buttons that drive the input service. Inflation ends with an empty tab set,
 * which also creates the adapter. attachIme then builds the items from EmojiResources categories,
 * derives tabs from them, hands the same list to the adapter and installs the touch, bubble and
 * span listeners. From then on the items field, the adapter's list and the span lookup share one
 * list, which buildItems clears and refills in place. Delete acts once per click and repeats while
 * held, using the timer kept in disposable.
 */
package cn.vellavio.keyboard.emoji;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.vellavio.ime.R;
import cn.vellavio.ime.common.Configs;
import cn.vellavio.ime.utils.FontUtils;
import cn.vellavio.keyboard.emoji.bubble.BubbleView;
import cn.vellavio.keyboard.emoji.bubble.WxEmojiInternalView;
import cn.vellavio.widgets.AnchorTabRecyclerView;

import com.google.android.material.tabs.TabLayout;
import cn.vellavio.ime.LatinIME;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import unnamed.EmojiCategory;
import unnamed.EmojiListItem;
import unnamed.EmojiResources;
import unnamed.PrefUtils;
import unnamed.BubbleEnableChecker;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import unnamed.Analytics;

public class EmojiEmotionView extends FrameLayout implements View.OnClickListener {
    public RecyclerView recyclerView;
    public TabLayout tabLayout;
    public EmojiEmotionItemAdapter<EmojiListItem> adapter;

    /**
     * The running repeat-delete timer; it is set to null after a release or cancel.
     */
    public Disposable disposable;

    /**
     * After reload, the adapter holds this same instance, and buildItems mutates it rather than
     * replacing it.
     */
    public List<EmojiListItem> items = new ArrayList<>();
    public LatinIME ime;
    /**
     * Created by the first setupTabs call together with adapter, so every later call only replaces
     * the tabs.
     */
    public AnchorTabRecyclerView anchorRecyclerView;

    public EmojiEmotionView(@NonNull Context context) {
        this(context, null, 0);
    }

    public EmojiEmotionView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmojiEmotionView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Recolors the delete and send icons and the tab strip from the global skin entries for the
     * current night-mode index.
     */
    public void applyTheme() {
        ((ImageView) findViewById(R.id.delete)).setColorFilter(Configs.skin.global.textColor[Configs.NightMode]);
        ((ImageView) findViewById(R.id.send)).setColorFilter(Configs.skin.global.textColor[Configs.NightMode]);

        findViewById(R.id.tabLayout).setBackgroundColor(Configs.skin.global.buttonBgColor[Configs.NightMode]);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        tabLayout = findViewById(R.id.tabLayout);
        tabLayout.setBackgroundColor(Configs.skin.global.buttonBgColor[Configs.NightMode]);

        recyclerView = findViewById(R.id.recyclerView);

        // 发送
        findViewById(R.id.send).setOnClickListener(this);
        // 删除
        findViewById(R.id.delete).setOnClickListener(this);
        // 长按删除
        findViewById(R.id.delete).setOnTouchListener((v, event) -> {
            // Returning false lets the normal click still fire, so a press deletes once through
            // onClick and, if held, keeps deleting through the timer.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    startRepeatDelete();
                    break;

                // Release or cancel stops the timer, and clearing the field lets the next press
                // start fresh.
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (disposable != null) {
                        disposable.dispose();
                        disposable = null;
                    }

                    break;

                default:
                    break;
            }
            return false;
        });

        // Runs while ime is still null and with an empty list, so this only creates the adapter
        // and anchor; attachIme fills them later.
        setupTabs(tabLayout, new ArrayList<>());
    }

    public final void startRepeatDelete() {
        // Any earlier timer is disposed first, so repeated presses never leave two timers running.
        if (disposable != null) {
            disposable.dispose();
        }

        // interval emits 0, 1, 2 and so on every 100 ms on the io scheduler, and results are
        // observed on the main thread, where the input service is called.
        disposable = Observable.interval(100L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(time -> {
                    // Skipping ticks 0 to 2 delays the first repeat: tick 3 arrives about 400 ms
                    // after the press, then one deletion follows every 100 ms, using the same
                    // press, input and release sequence that onClick sends.
                    if (time > 2) {
                        ime.onPressKey(-5, 0, true);
                        ime.onCodeInput(-5, -1, -1, false);
                        ime.onReleaseKey(-5, false);
                    }
                });
    }

    /**
     * Needs the adapter and anchorRecyclerView from setupTabs; attachIme calls it after reload.
     * Each call creates a new bubble and overlay and replaces the previous listeners.
     */
    @SuppressLint("ClickableViewAccessibility")
    public final void setupListeners() {
        // 列表点击
        BubbleView bubbleview = new BubbleView(getContext());
        // The pressed cell's tag is the EmojiListItem set by the adapter. Its text is committed,
        // an analytics event is logged, and its name is stored as a recent emoji.
        bubbleview.setOnSendBubbleListener(view -> {
            EmojiListItem item = (EmojiListItem) view.getTag();
            ime.onTextInput(item.getText());
            Analytics.getInstance().logEvent(1, "emoji");

            PrefUtils.setRecentEmoji(PreferenceManager.getDefaultSharedPreferences(getContext()), item.getName());
        });

        float screenHeight = getContext().getResources().getDisplayMetrics().heightPixels;// get screen height
        // Returning true consumes every touch on emoji cells, so the bubble receives the whole
        // gesture.
        adapter.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // On each new press the single bubble is reset, removed and re-added on top with
                // this panel's size, so it is never attached twice.
                bubbleview.reset();
                removeView(bubbleview);

                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(getWidth(), getHeight());
                bubbleview.setLayoutParams(params);
                addView(bubbleview);

                // The start x is the raw touch x shifted left by half the cell width, or unshifted
                // while that width is still 0.
                bubbleview.setStartX(event.getRawX() - (v.getWidth() != 0 ? v.getWidth() / 2f : 0f));
                // Converts raw screen y into this panel's frame; for example, panel height 800,
                // screen height 2000, raw y 1700 and a 100px toolbar give 800 - 300 - 100 = 400.
                bubbleview.setStartY(getHeight() - (screenHeight - event.getRawY()) - Configs.IME_TOOLBAR_H);
                bubbleview.setTargetView(v);
            }

            bubbleview.setOnTouchEvent(event);

            return true;
        });


        WxEmojiInternalView emojiInternalView = new WxEmojiInternalView(getContext());
        // Uses the same reset, remove and re-add pattern as the bubble; show receives the index
        // and line data passed from the tapped WechatSpacialEmojiTextView.
        adapter.setSendIntervalListener((labelIndex, labelLines, newlineIndexes) -> {
            emojiInternalView.reset();
            removeView(emojiInternalView);

            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(getWidth(), getHeight());
            emojiInternalView.setLayoutParams(params);
            addView(emojiInternalView);

            emojiInternalView.show(ime, labelIndex, labelLines, newlineIndexes);
        });

        anchorRecyclerView.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Reads the items field at call time, so it follows the list assigned by reload
                // and updateContent; a null item falls back to span 1.
                if (items != null && items.get(position) != null) {
                    return items.get(position).getSpanSize();
                }

                return 1;
            }
        });
    }

    /**
     * Rebuilds items and tabs, points the adapter at the list, then reapplies theme and font. It
     * does not notify the adapter.
     */
    public void reload() {
        items = buildItems();
        setupTabs(tabLayout, items);
        adapter.updateItems(ime, items);

        applyTheme(); // 应用这个主题
        FontUtils.setSettingFont((ViewGroup) findViewById(R.id.emoji_emotion), Typeface.NORMAL);
    }

    /**
     * adapter is null only until onFinishInflate has run setupTabs.
     */
    public void notifyDataChanged() {
        if(adapter != null){
            adapter.notifyDataSetChanged();
        }
    }

    public final List<EmojiListItem> buildItems() {
        // Clears the shared list in place, so the adapter, which holds this same instance after
        // reload, sees it empty until it is refilled.
        items.clear();
        List<EmojiCategory> categories = EmojiResources.getCategories(ime);

        // 根据分类填充列表
        for (int index = 0; index < categories.size(); index++) {
            // A category named "wechat" becomes one block item, or is skipped entirely when
            // BubbleEnableChecker reports it off. Every other category gets a title item followed
            // by one item per emoji name from its source.
            if (categories.get(index).getName().equals("wechat")) {
                if (!BubbleEnableChecker.isWechatEmojiEnabled(ime)) { // 判断是否开启了微信的表情
                    continue;
                }

                EmojiListItem item = new EmojiListItem(3, 8,
                        categories.get(index).getAnimationFile(), categories.get(index).getName());
                items.add(item);

                continue;
            }

            // 文字分类标题
            EmojiListItem item = new EmojiListItem(1, 8,
                    categories.get(index).getAnimationFile(), categories.get(index).getName());
            items.add(item);

            List<String> wxNames = EmojiResources.getEmojiNames(getContext(), categories.get(index).getSource());
            for (int t = 0; t < wxNames.size(); t++) {
                EmojiListItem emojiItem = new EmojiListItem(wxNames.get(t),
                        EmojiResources.getEmojiText(wxNames.get(t)),
                        2, 1);

                items.add(emojiItem);
            }
        }

        return items;
    }

    /**
     * A tab starts at each type 1 title, and at a type 3 block when ime is set and the block is
     * enabled. Each tab's range begins at that item's list index.
     */
    public final List<AnchorTabRecyclerView.TabItem> buildTabs(List<EmojiListItem> items) {
        List<AnchorTabRecyclerView.TabItem> tabs = new ArrayList<>();

        int tabIndex = 0;// 这里是用来控制tab 个数的
        int range = -1;// 这个是用来索引定位的。
        // range is advanced before any skip, so it always equals the current item's position in
        // items.
        for (EmojiListItem item : items) {
            range++;
            AnchorTabRecyclerView.TabItem tabItem = new AnchorTabRecyclerView.TabItem();

            if (ime != null && item.getType() == 3) { // 如果是微信风格
                if (!BubbleEnableChecker.isWechatEmojiEnabled(ime)) { // 判断是否开启了微信的表情
                    continue;
                }

                // targetPosition is the tab's own ordinal, not the item's list position.
                tabItem.targetPosition = tabIndex;
                tabItem.animationFile = item.getAnimationFile();

                tabs.add(tabItem);
                tabItem.setRange(range, 0);

                tabIndex++;
            }
            if (item.getType() == 1) {// 如果是text风格
                tabItem.targetPosition = tabIndex;
                tabItem.animationFile = item.getAnimationFile();

                tabs.add(tabItem);
                tabItem.setRange(range, 0);

                tabIndex++;
            }
        }
        // 处理range
        for (int n = 0; n < tabs.size(); n++) {
            AnchorTabRecyclerView.TabItem tabItem = tabs.get(n);
            if (n < tabs.size() - 1) {
                tabItem.setRange(tabItem.getRange()[0], tabs.get(n + 1).getRange()[0] - 1);
            }

            if (n == tabs.size() - 1) {
                tabItem.setRange(tabItem.getRange()[0], items.size());
            }
        }

        return tabs;
    }

    public void setupTabs(TabLayout tabLayout, List<EmojiListItem> items) {
        // The tabLayout argument is only used on the first call, when the anchor view is built
        // together with the adapter and tabs.
        if (anchorRecyclerView != null) {
            List<AnchorTabRecyclerView.TabItem> tabs = buildTabs(items);
            anchorRecyclerView.replaceTabs(tabs);
        } else {
            // 1. 初始化AnchorTabRecyclerView
            anchorRecyclerView = new AnchorTabRecyclerView(this.getContext());

            // 2. 表情网格适配器
            adapter = new EmojiEmotionItemAdapter<>(this.getContext(), ime, items);

            // 3. 生成Tab列表
            List<AnchorTabRecyclerView.TabItem> tabs = buildTabs(items);

            // 4. 绑定所有组件
            anchorRecyclerView.setup(tabs, tabLayout, recyclerView, adapter, 8);
        }
    }


    /**
     * Needed once the input service exists: reload needs ime for EmojiResources and
     * BubbleEnableChecker, and setupListeners relies on the adapter that reload has refreshed.
     */
    public void attachIme(LatinIME ime) {
        this.ime = ime;

        reload();
        setupListeners();
    }

    public void updateContent() {
        // Does nothing until onFinishInflate and attachIme have both run.
        if (adapter == null || ime == null) {
            return;
        }

        // Unlike reload, this skips theme and font and also shows the send button only when
        // BubbleEnableChecker allows it.
        items = buildItems();
        // 1. 更新 tabs
        if (anchorRecyclerView != null) {
            List<AnchorTabRecyclerView.TabItem> tabs = buildTabs(items);
            anchorRecyclerView.replaceTabs(tabs);
        }
        // 2. 更新网格内容
        adapter.updateItems(ime, items);

        findViewById(R.id.send).setVisibility(ime != null && BubbleEnableChecker.isSendButtonEnabled(ime) ? View.VISIBLE : View.GONE);

    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View v) {
        // Performs a single deletion, with the same press, input and release values that the
        // repeat timer sends.
        if (v.getId() == R.id.delete) {
            ime.onPressKey(-5, 0, true);
            ime.onCodeInput(-5, -1, -1, false);
            ime.onReleaseKey(-5, false);
        } else if (v.getId() == R.id.send) {
            // The send button asks the current editor to perform its send action instead of
            // inserting any text.
            ime.getCurrentInputConnection().performEditorAction(EditorInfo.IME_ACTION_SEND);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        float Device_Horizontal_Scalex = Configs.Ori_Land ? Configs.LAND_H_Scale : Configs.H_Scale;
        float Device_Vertical_Scalex = Configs.Ori_Land ? Configs.LAND_V_Scale : Configs.V_Scale;
        int suitableWidth = (int) (Configs.IME_WIDTH * Device_Horizontal_Scalex);
        int suitableHeight = (int) (Configs.IME_HEIGHT * Device_Vertical_Scalex);
        // In portrait the height is the unscaled cloud row plus the scaled keyboard, so cloud 40,
        // keyboard 200 and scale 1.5 give 340px; landscape uses the scaled full IME height.
        if (!Configs.Ori_Land) {
            suitableHeight = (Configs.IME_CLOUD_H + (int) (Configs.IME_KEYBOARD_H * Device_Vertical_Scalex));
        }

        // The grid gets everything above the bottom tab strip, which is exactly the toolbar
        // height; with 340px and a 50px toolbar, the grid gets 290px.
        recyclerView.getLayoutParams().height = suitableHeight - Configs.IME_TOOLBAR_H;
        findViewById(R.id.lyt_bottom_tab).getLayoutParams().height = Configs.IME_TOOLBAR_H;
        setMeasuredDimension(suitableWidth, suitableHeight);
    }

}
