/*
 * A full-height panel that lists bubble categories as anchor tabs above a pager of category pages.
 * On inflation, initViews finds the views, applies skin colours, wires the back button and starts
 * loading categories. A local recent category is placed first, and the categories fetched from the
 * API as JSON are inserted after it. The combined list drives an AnchorTabRecyclerView bound to a
 * ChatBubblePagerAdapter, which receives the same list instance, so later changes to it are
 * visible to the adapter. onMeasure sizes the panel to cover the toolbar, keyboard and candidate
 * row together.
 */
package cn.vellavio.keyboard.chatbubble;

import static cn.vellavio.ime.common.Configs.IME_CLOUD_H;
import static cn.vellavio.ime.common.Configs.IME_KEYBOARD_H;
import static cn.vellavio.ime.common.Configs.IME_TOOLBAR_H;
import static cn.vellavio.ime.common.Configs.IME_WIDTH;
import static cn.vellavio.ime.common.Configs.NightMode;
import static cn.vellavio.ime.common.Configs.V_Scale;
import static cn.vellavio.ime.common.Configs.skin;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.vellavio.ime.R;
import cn.vellavio.ime.bean.ChatBubbleCategory;
import cn.vellavio.ime.common.Configs;
import cn.vellavio.ime.utils.FontUtils;
import cn.vellavio.widgets.AnchorTabRecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import cn.vellavio.ime.LatinIME;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import unnamed.ApiClient;
import unnamed.ApiService;
import unnamed.BubbleEnableChecker;
import unnamed.ChatBubbleCallback;

public class ChatBubbleListView extends LinearLayout {

	public Context context;
	public TabLayout tabLayout;
	public RecyclerView recyclerView;
	public LatinIME latinIme;
	/**
	 * The recent entry always sits at index 0, with fetched categories after it; the pager adapter
	 * holds this same list object.
	 */
	public ArrayList<ChatBubbleCategory> categories = new ArrayList<>();
	public View loadingView;
	public ChatBubblePagerAdapter pagerAdapter;
	public AnchorTabRecyclerView anchorRecyclerView;

	public ChatBubbleListView(Context context) {
		this(context, null);
	}

	public ChatBubbleListView(Context mContext, @Nullable AttributeSet attrs) {
		this(mContext, attrs, 0);
	}

	public ChatBubbleListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
	}

	public void setKeyboardActionListener(LatinIME mLatinIme) {
		latinIme = mLatinIme;
	}

	public final void applySkin() {
		// NightMode selects the entry used from each skin colour array.
		setBackgroundColor(skin.global.bgColor[NightMode]);
		findViewById(R.id.ll_bar).setBackgroundColor(skin.global.toolbarBgColor[NightMode]);
		// 设置头部组件的颜色
		((TextView) findViewById(R.id.title)).setTextColor(skin.global.textColor[Configs.NightMode]);
		((ImageView) findViewById(R.id.image_back)).setColorFilter(skin.global.textColor[Configs.NightMode]);
		// Without a tab layout, the method stops here; the background, bar, title and back-icon
		// colours above have already been applied.
		if (findViewById(R.id.chat_tab_layout) == null) return;
		findViewById(R.id.chat_tab_layout).setBackgroundColor(skin.global.buttonBgColor[NightMode]);
		((TabLayout) findViewById(R.id.chat_tab_layout)).setTabIconTint(new ColorStateList(
				new int[][]{
						new int[]{android.R.attr.state_pressed}, // pressed (first: the first matching set wins)
						new int[]{android.R.attr.state_selected}, // selected
						new int[]{android.R.attr.state_enabled}  // enabled
				},
				new int[]{
						skin.global.selectedTextColor[NightMode],
						skin.global.selectedTextColor[NightMode],
						skin.global.textColor[NightMode]
				}
		));
	}

	/**
	 * 构建TabItem列表
	 */
	public final List<AnchorTabRecyclerView.TabItem> buildTabItems(ArrayList<ChatBubbleCategory> categories) {
		// One tab is built per category, in list order, so tab index and page index match.
		List<AnchorTabRecyclerView.TabItem> tabItems = new ArrayList<>();
		for (ChatBubbleCategory category : categories) {
			AnchorTabRecyclerView.TabItem tabItem = new AnchorTabRecyclerView.TabItem();
			// The recent tab shows only an icon, and every other tab shows its category title.
			if (category.getItemType() == ChatBubbleCategory.RECENTLY_CATEGORY) {
				tabItem.iconRes = R.drawable.recentley_unselected;
			} else {
				tabItem.title = category.getTitle();
			}
			tabItems.add(tabItem);
		}
		return tabItems;
	}

	public final void loadCategories() {
		// The list is cleared first so that a repeated load does not duplicate the recent entry or
		// the fetched categories.
		categories.clear();
		addRecentCategory();

		ApiClient apiClient = ApiService.getInstance();
		apiClient.init();
		ApiService apiService = (ApiService) apiClient;
		apiService.getChatCategories(new ChatBubbleCallback<String>() {
			@Override
			public void onStart() {
				super.onStart();
				// The loading view stays visible from the start of the request until onComplete
				// hides it.
				loadingView.setVisibility(VISIBLE);
			}

			@Override
			public void onNext(String s) {
				// 使用Gson解析JSON为POJO列表
				Type cmlType = new TypeToken<Collection<ChatBubbleCategory>>() {}.getType();
				// The response is parsed as a JSON array of categories. The insert at index 1
				// requires the recent entry to be present at index 0, which addRecentCategory
				// ensures; for example, fetched A and B give [recent, A, B].
				Collection<ChatBubbleCategory> cml = new Gson().fromJson(s, cmlType);
				
				// 将新获取的数据添加到现有列表（在最近tab之后）
				categories.addAll(1, cml);
				
				// 设置锚点TAB 适配器
				setupAnchorTabs(tabLayout, categories);
			}

			@Override
			public void onComplete() {
				super.onComplete();
				loadingView.setVisibility(GONE);
			}
		});
	}

	public final void bindBackButton() {
		// latinIme must be set through setKeyboardActionListener before the back button is tapped.
		findViewById(R.id.back).setOnClickListener(v -> latinIme.mKeyboardSwitcher.hideChatBubbleList());
	}

	public final void addRecentCategory() {
		ChatBubbleCategory recentCategory = new ChatBubbleCategory();
		recentCategory.setItemType(ChatBubbleCategory.RECENTLY_CATEGORY);
		// The pager adapter shows this title in the page header, while the tab itself shows only
		// the icon.
		recentCategory.setTitle("دائملىق");
		categories.add(recentCategory);
	}

	public final void initViews() {
		loadingView = findViewById(R.id.loading_view);
		tabLayout = (TabLayout) findViewById(R.id.chat_tab_layout);
		recyclerView = (RecyclerView) findViewById(R.id.rv_chat_view);
		FontUtils.setSettingFont((ViewGroup) findViewById(R.id.chat_bubble_list_view), Typeface.NORMAL);
		applySkin();
		bindBackButton();
		// Loading runs last, after loadingView and tabLayout are found, because its callbacks use
		// both of them.
		loadCategories();
	}

	/**
	 * 设置锚点TAB和RecyclerView的适配器
	 */
	public void setupAnchorTabs(TabLayout tabLayout, ArrayList<ChatBubbleCategory> categories) {
		// The first successful load creates the anchor view and pager adapter; later loads only
		// replace the tabs and keep the adapter, which already shares the categories list.
		if(anchorRecyclerView != null){
			anchorRecyclerView.replaceTabs(buildTabItems(categories));
		}else {
			anchorRecyclerView = new AnchorTabRecyclerView(context);
			pagerAdapter = new ChatBubblePagerAdapter(context, latinIme, categories);
			anchorRecyclerView.setup(buildTabItems(categories), tabLayout, recyclerView, pagerAdapter, 1);
		}
	}
	public void refreshIfVisible () {
		// Nothing changes unless bubbles are enabled. When they are, the panel is shown and every
		// page is rebound, which reloads the recent list and applies category refresh flags.
		if (BubbleEnableChecker.isEnabled(latinIme)) {
			setVisibility(VISIBLE);
			if (pagerAdapter != null) {
				pagerAdapter.refreshPages();
			}
		}
	}

	@Override
	public void onFinishInflate() {
		super.onFinishInflate();
		initViews();
		bindBackButton();
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (findViewById(R.id.ll_bar) == null) return;
		// The top bar is given the toolbar height.
		findViewById(R.id.ll_bar).getLayoutParams().height = IME_TOOLBAR_H;
		// 计算完全覆盖输入栏、键盘和候选栏的高度
		int W = IME_WIDTH;
		// The total height is the scaled keyboard height plus the toolbar and candidate-row
		// heights. For example, IME_KEYBOARD_H 600, V_Scale 1.0, toolbar 100 and cloud 80 give
		// 780.
		int updatedHeight = (int) (IME_KEYBOARD_H * V_Scale) + IME_TOOLBAR_H + IME_CLOUD_H;
		int H = updatedHeight;
		// The page list gets the height left after the top bar and the tab row, each one toolbar
		// high; for example, 780 minus 200 gives 580.
		findViewById(R.id.rv_chat_view).getLayoutParams().height = H - IME_TOOLBAR_H * 2;
		findViewById(R.id.ll_chat_tab_layout).getLayoutParams().height = IME_TOOLBAR_H;
		// The measured size is set to IME_WIDTH by H regardless of the incoming measure specs.
		setMeasuredDimension(W, H);
	}
}
