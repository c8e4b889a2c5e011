/*
 * Keyboard panel that shows saved shortcut sentences in group tabs and commits a tapped sentence
 * through the IME service. After inflation, and again on each show(), setupViews reloads the
 * non-deleted groups from Realm, builds or refreshes the anchored tab strip and wires the click
 * handlers. Selecting a tab loads that group's non-deleted sentences into the one shared adapter.
 * onMeasure sizes the panel from the global Configs scales, and applySkinColors colours it from
 * the current skin and night-mode index. setKeyboardActionListener must supply the LatinIME before
 * anything is tapped, because every handler calls into it.
 */
package cn.vellavio.keyboard.commonsentence;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.vellavio.ime.R;
import cn.vellavio.ime.adapter.ShortcutSentencesKeyboardAdapter;
import cn.vellavio.ime.bean.ShortCutSentencesBean;
import cn.vellavio.ime.bean.ShortCutsGroupsBean;
import cn.vellavio.ime.common.Configs;
import cn.vellavio.ime.utils.FontUtils;
import cn.vellavio.ime.utils.RealmUtils;
import cn.vellavio.widgets.AnchorTabRecyclerView;

import com.google.android.material.tabs.TabLayout;
import cn.vellavio.ime.LatinIME;

import java.util.ArrayList;
import java.util.List;

import unnamed.PrefUtils;
import unnamed.Analytics;

public class CommonSentence extends LinearLayout {
    public RecyclerView sentenceRecycler;
    public TabLayout tabLayout;
    public AnchorTabRecyclerView anchorTabView;
    /**
     * Set only by setKeyboardActionListener; null until then.
     */
    public LatinIME imeService;
    public List<ShortCutsGroupsBean> groups;
    public RealmUtils realmUtils;
    public List<ShortCutSentencesBean> sentences;
    /**
     * Group id of the last selected tab, used as the parentId filter when loading sentences.
     */
    public String currentGroupId;
    public ShortcutSentencesKeyboardAdapter sentenceAdapter;
    /**
     * Returns from this panel to the normal keyboard layout.
     */
    public final View.OnClickListener backClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            imeService.mKeyboardSwitcher.restoreKeyboard();
        }
    };
    public final View.OnClickListener manageClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            imeService.OpenCommonSentenceManage();
        }
    };
    /**
     * Does the same as manageClickListener: both open the sentence management screen.
     */
    public final View.OnClickListener addClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            imeService.OpenCommonSentenceManage();
        }
    };

    public CommonSentence(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        setupViews();

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Landscape uses its own pair of scale factors; portrait uses the default pair.
        float h = Configs.Ori_Land ? Configs.LAND_H_Scale : Configs.H_Scale;
        float v = Configs.Ori_Land ? Configs.LAND_V_Scale : Configs.V_Scale;
        int width = (int) (h * Configs.IME_WIDTH);
        int height = (int) (v * Configs.IME_HEIGHT);


        if (Configs.Ori_Land) {
            height = (int) (v * Configs.IME_HEIGHT);
        } else {
            // Portrait height is the scaled key area plus the unscaled toolbar and cloud strip
            // heights, rather than the scaled IME height.
            height = (int) (Configs.V_Scale * Configs.IME_KEYBOARD_H) + Configs.IME_TOOLBAR_H + Configs.IME_CLOUD_H;
        }

        View rvSentences = findViewById(R.id.rv_sentences);


        // The list gets what is left after the suggestion strip and two group-row heights; for
        // example 800 - 40 - 2 × 36 = 688 px.
        int rvHeight = height - getResources().getDimensionPixelSize(R.dimen.config_suggestions_strip_height) - getResources().getDimensionPixelSize(R.dimen.config_common_sentence_group_height) * 2;
        rvSentences.getLayoutParams().height = rvHeight;

        View toolbar = findViewById(R.id.ll_bar);
        toolbar.getLayoutParams().height = Configs.IME_TOOLBAR_H;

        // The panel's size comes from Configs alone, not from the measure specs passed in.
        setMeasuredDimension(width, height);
    }

    /**
     * 往列表布局设置数据，同时设置监听事件。
     */
    public final void setupViews() {
        // Created once and reused on later setupViews calls.
        if (realmUtils == null) {
            realmUtils = new RealmUtils();
        }
        groups = realmUtils.findWhereinList(ShortCutsGroupsBean.class, "isDeleted", false);
        sentenceRecycler = (RecyclerView) findViewById(R.id.rv_sentences);
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        // Must run before the listener below is set, because the adapter and anchorTabView are
        // created inside setupTabs on the first call.
        setupTabs(tabLayout, groups);


        sentenceAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The sentence text is read from the tapped item view's tag, so the adapter has to
            // store it there as a String.
            imeService.commitResultText((String) view.getTag());
            Analytics.getInstance().logEvent(1, "sentence");
            imeService.mKeyboardSwitcher.onTextCommitted();
        });
        anchorTabView.setOnCustomTabSelectedListener(new AnchorTabRecyclerView.TabSelectListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab position indexes straight into groups, which works because buildTabItems
                // keeps the groups' order.
                currentGroupId = groups.get(tab.getPosition()).getGroupId();
                sentences = realmUtils.findWhereinListTwoConditions(ShortCutSentencesBean.class, "parentId",currentGroupId,"isDeleted",false);
                sentenceAdapter.setNewData(sentences);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
        });

        findViewById(R.id.back).setOnClickListener(backClickListener);
        findViewById(R.id.manage).setOnClickListener(manageClickListener);
        findViewById(R.id.add).setOnClickListener(addClickListener);

        // Only the language code "zh" selects the first set of labels; any other value selects the
        // second set.
        boolean yi = PrefUtils.getLanguage(PreferenceManager.getDefaultSharedPreferences(getContext())).equals("zh");



        ((TextView) findViewById(R.id.title)).setText(yi?"快捷短语":"قولاي جۈملىلەر");
        ((TextView) findViewById(R.id.add)).setText(yi?"新增":"يېڭىدىن قوشۇش");
        ((TextView) findViewById(R.id.manage)).setText(yi?"管理":"ئۆزگەرتىش / باشقۇرۇش");


 FontUtils.setSettingFont((ViewGroup) findViewById(R.id.common_sentence),0);

        applySkinColors();
    }

    public final void applySkinColors() {
        // Each skin colour array is indexed by Configs.NightMode, so every array needs an entry
        // for each mode.
        this.setBackgroundColor(Configs.skin.global.bgColor[Configs.NightMode]);
        findViewById(R.id.ll_bar).setBackgroundColor(Configs.skin.global.toolbarBgColor[Configs.NightMode]);
        ((GradientDrawable) findViewById(R.id.lyt_manage).getBackground()).setStroke(dpToPx(1), Configs.skin.global.lineColor[Configs.NightMode]);
        ((GradientDrawable) findViewById(R.id.lyt_add).getBackground()).setStroke(dpToPx(1),Configs.skin.global.lineColor[Configs.NightMode]);
        ((ImageView) findViewById(R.id.image_manage)).setColorFilter(Configs.skin.global.textColor[Configs.NightMode]);
        ((ImageView) findViewById(R.id.image_add)).setColorFilter(Configs.skin.global.textColor[Configs.NightMode]);
        ((TextView) findViewById(R.id.manage)).setTextColor(Configs.skin.global.textColor[Configs.NightMode]);
        ((TextView) findViewById(R.id.add)).setTextColor(Configs.skin.global.textColor[Configs.NightMode]);
        ((TextView) findViewById(R.id.title)).setTextColor(Configs.skin.global.textColor[Configs.NightMode]);
        ((ImageView) findViewById(R.id.image_back)).setColorFilter(Configs.skin.global.textColor[Configs.NightMode]);
    }

    public final int dpToPx(float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel; for example 1 dp at density
        // 2.75 gives 3.25, which becomes 3.
        return (int) (dp * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Builds one tab item per group, in list order, filling in only the title.
     */
    public final List<AnchorTabRecyclerView.TabItem> buildTabItems(List<ShortCutsGroupsBean> list) {
        List<AnchorTabRecyclerView.TabItem> items = new ArrayList<>();
        for (ShortCutsGroupsBean group : list
        ) {
            AnchorTabRecyclerView.TabItem item = new AnchorTabRecyclerView.TabItem();
            item.title = group.getGroupName();
            items.add(item);
        }
        return items;
    }

    public void setupTabs(TabLayout tabLayout, List<ShortCutsGroupsBean> list) {
        // After the first call, only the tab titles are replaced; the view, adapter and recycler
        // wiring are kept.
        if (anchorTabView != null) {
            anchorTabView.replaceTabs(buildTabItems(list));
            return;
        }
        anchorTabView = new AnchorTabRecyclerView(getContext());
        // The adapter starts with whatever sentences holds now; a tab selection fills it later
        // through setNewData.
        sentenceAdapter = new ShortcutSentencesKeyboardAdapter(sentences);
        anchorTabView.setup(buildTabItems(list), tabLayout, sentenceRecycler, sentenceAdapter, 1);
    }

    public void show() {
        setVisibility(View.VISIBLE);
        // Rebuilds the tabs and reloads groups, so changes made on the management screen appear
        // each time the panel is shown.
        setupViews();
    }

    public void setKeyboardActionListener(LatinIME imeService) {
        this.imeService = imeService;
    }
}
