/*
 * Search screen for expressions and skins. Typing fetches autofill suggestions. Submitting, or
 * tapping a suggestion, a history chip or a hot keyword, runs search, which caches both result
 * lists and swaps the history and hot-keyword panels for the result grid. The radio group sets
 * searchType and re-renders from the cache without another request; skins are converted into
 * ExpressionBean so one grid adapter shows both. Tapped keywords are also saved to Realm as search
 * history. onCreate must run initData before initListeners, because the listeners attach to the
 * adapters that initData builds.
 */
package cn.vellavio.ime.skinmanage;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.vellavio.base.BaseActionBarActivity;
import cn.vellavio.ime.R;
import cn.vellavio.ime.adapter.HotSearchesAdapter;
import cn.vellavio.ime.adapter.SearchAutoFillAdapter;
import cn.vellavio.ime.adapter.SearchHistoryListAdapter;
import cn.vellavio.ime.adapter.SearchResultAdapter;
import cn.vellavio.ime.bean.HotSearchesBean;
import cn.vellavio.ime.bean.SearchAutoFillBean;
import cn.vellavio.ime.bean.SearchInputBean;
import cn.vellavio.ime.bean.SearchResultBean;
import cn.vellavio.ime.databinding.ActivityMainSearchBinding;
import cn.vellavio.ime.facemanage.EmojiDetailsActivity;
import cn.vellavio.ime.utils.RealmUtils;
import cn.vellavio.views.EmptyView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import unnamed.AppState;
import unnamed.ApiClient;
import unnamed.ApiService;
import unnamed.ChatBubbleCallback;
import unnamed.IdGenerator;
import unnamed.KeyboardUtils;
import unnamed.RealmManager;

/*
 *  搜索
 * */
@Route(path = "/app/mainSearchActivity/")
public class MainSearchActivity extends BaseActionBarActivity implements RadioGroup.OnCheckedChangeListener {
    /**
     * Backing list of autoFillAdapter; requestAutoFill and search clear or refill it in place.
     */
    public List<SearchAutoFillBean> autoFillList;
    public SearchAutoFillAdapter autoFillAdapter;
    /**
     * Backing list of resultAdapter, rebuilt in place by updateResultList for whichever type is
     * selected.
     */
    public List<SearchResultBean.ExpressionBean> expressionList;
    public SearchResultAdapter resultAdapter;
    public List<SearchInputBean> historyList;
    public SearchHistoryListAdapter historyAdapter;
    public List<HotSearchesBean> hotSearchesList;
    public HotSearchesAdapter hotSearchesAdapter;
    // 表情/皮肤 切换
    public int searchType = 1;
    public ActivityMainSearchBinding binding;

    /**
     * Holds the last search's lists, so switching between expressions and skins needs no new
     * request; null before the first successful search.
     */
    public List<SearchResultBean.ExpressionBean> cachedExpressions;

    public List<SearchResultBean.SkinBean> cachedSkins;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        initListeners();
        loadHotSearches();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_main_search;
    }

    public final void initData() {
        binding = (ActivityMainSearchBinding) this.getBaseBinding();
        // 阿拉伯语布局转到右侧
        binding.rootLayout.setLayoutDirection(language.equals("zh") ? View.LAYOUT_DIRECTION_LTR : View.LAYOUT_DIRECTION_RTL);
        // Same rule as the root: exactly "zh" gives left-to-right, and any other language value
        // gives right-to-left.
        binding.recyclerView.setLayoutDirection(language.equals("zh") ? View.LAYOUT_DIRECTION_LTR : View.LAYOUT_DIRECTION_RTL);
        binding.historyList.setLayoutDirection(language.equals("zh") ? View.LAYOUT_DIRECTION_LTR : View.LAYOUT_DIRECTION_RTL);
        binding.recommendList.setLayoutDirection(language.equals("zh") ? View.LAYOUT_DIRECTION_LTR : View.LAYOUT_DIRECTION_RTL);

        // 自动填充
        autoFillList = new ArrayList<>();
        autoFillAdapter = new SearchAutoFillAdapter(autoFillList);
        binding.recyclerView.setAdapter(autoFillAdapter);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // 初始化显示结果栏目
        expressionList = new ArrayList<>();
        resultAdapter = new SearchResultAdapter(expressionList, this);
        // Two columns in both modes, since skins are shown through the same ExpressionBean
        // adapter.
        binding.resultList.setLayoutManager(new GridLayoutManager(MainSearchActivity.this, 2));
        binding.resultList.setAdapter(resultAdapter);
        // The adapter shows this view whenever the result list is empty, for example when a search
        // finds nothing.
        resultAdapter.setEmptyView(new EmptyView(this));
        //先从本地获取搜索记录
        RealmUtils realmUtils = new RealmUtils();
        // History is read from Realm once, at creation.
        historyList = realmUtils.findAllinList(SearchInputBean.class);
        historyAdapter = new SearchHistoryListAdapter(historyList);
        // Flexbox rows that wrap, so keyword chips flow across the screen from the start edge,
        // which is the right side under RTL.
        FlexboxLayoutManager innerLabelFlexboxLayoutManager = new FlexboxLayoutManager(MainSearchActivity.this);
        innerLabelFlexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        innerLabelFlexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        innerLabelFlexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        binding.historyList.setLayoutManager(innerLabelFlexboxLayoutManager);
        binding.historyList.setAdapter(historyAdapter);

        // 展示热搜关键字
        hotSearchesList = new ArrayList<>();
        hotSearchesAdapter = new HotSearchesAdapter(hotSearchesList);
        FlexboxLayoutManager botSearchesFlexboxLayoutManager = new FlexboxLayoutManager(MainSearchActivity.this);
        botSearchesFlexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        botSearchesFlexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        botSearchesFlexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        binding.recommendList.setLayoutManager(botSearchesFlexboxLayoutManager);
        binding.recommendList.setAdapter(hotSearchesAdapter);
    }

    public final void initListeners() {

        setFonts((ViewGroup) binding.getRoot());
        setVisibleSearchEditText();

        // History stays visible until a successful search hides it.
        binding.historyList.setVisibility(View.VISIBLE);

        // 表情/皮肤切换
        binding.emojiTypeGroup.setOnCheckedChangeListener(this);
        // 用户输入事件
        setOnSearchTextEnteredListener(this::requestAutoFill);
        // 点击搜索按钮
        setSearchActionListener(this::search);
        // 自动填充点击事件
        autoFillAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Only a tap on the row container counts: the keyboard is hidden, the box shows the
            // chosen name, and the name is searched and saved to history.
            if (view.getId() == R.id.rl_container) {
                KeyboardUtils.hide(this);
                if (autoFillAdapter.getData().size() > position)
                    setSearchText(autoFillAdapter.getData().get(position).getName());
                search(autoFillAdapter.getData().get(position).getName());
                saveSearchHistory(autoFillAdapter.getData().get(position).getName());
            }
        });
        // 点击搜索历史关键字
        historyAdapter.setOnItemClickListener(((adapter, view, position) -> {
            KeyboardUtils.hide(this);
            setSearchText(historyAdapter.getData().get(position).getName());
            search(historyAdapter.getData().get(position).getName());
            saveSearchHistory(historyAdapter.getData().get(position).getName());
        }));
        // 长按搜索历史关键字
        historyAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            // A long press on any chip shows the delete icon on every history chip; returning true
            // consumes the press.
            for (int i = 0; i < historyList.size(); i++) {
                historyAdapter.getViewByPosition(binding.historyList, i, R.id.iv_delete).setVisibility(View.VISIBLE);
            }
            return true;
        });
        //点击搜索推荐词
        hotSearchesAdapter.setOnItemClickListener(((adapter, view, position) -> {
            KeyboardUtils.hide(this);
            setSearchText(hotSearchesAdapter.getData().get(position).getName());
            search(hotSearchesAdapter.getData().get(position).getName());
            saveSearchHistory(hotSearchesAdapter.getData().get(position).getName());
        }));
    }

    // 打开表情详情
    public void openEmojiDetails(@NonNull String id, @NonNull String title) {
        // 打开详情
        if (searchType == 1) {
            // Only expression mode opens details; while skins are shown, this method does nothing.
            Intent intent = new Intent();
            intent.setClass(this, EmojiDetailsActivity.class);
            intent.putExtra("id", id);
            intent.putExtra("title", title);
            startActivity(intent);
        }
    }

    public final void requestAutoFill(String keyword) {
        // The suggestion list is made visible even for an empty keyword, but only a non-empty
        // keyword sends a request, so the old suggestions stay on screen.
        binding.recyclerView.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(keyword)) {
            ApiClient api = ApiService.getInstance();
            api.init();
            ((ApiService) api).fetchAutoFill(this, new ChatBubbleCallback<String>() {
                /**
                 * 请求成功回调
                 */
                @Override
                public void onNext(String data) {
                    Type type = new TypeToken<Collection<SearchAutoFillBean>>() {
                    }.getType();
                    // Gson yields a list for the Collection type and null for an empty body, so an
                    // empty body clears the suggestions.
                    List<SearchAutoFillBean> autoFills = new Gson().fromJson(data, type);
                    autoFillList.clear();
                    if (autoFills != null) autoFillList.addAll(autoFills);
                    autoFillAdapter.setNewData(autoFillList);
                }
            }, keyword);
        }
    }

    /**
     * Runs once from onCreate; results are appended to hotSearchesList, and a null or empty body
     * leaves the panel unchanged.
     */
    public final void loadHotSearches() {
        ApiClient api = ApiService.getInstance();
        api.init();
        ((ApiService) api).fetchHotSearches(this, new ChatBubbleCallback<String>() {
            /**
             * 请求成功回调
             */
            @Override
            public void onNext(String data) {
                if (data == null || TextUtils.isEmpty(data)) return;
                Type type = new TypeToken<Collection<HotSearchesBean>>() {
                }.getType();
                List<HotSearchesBean> autoFills = new Gson().fromJson(data, type);
                hotSearchesList.addAll(autoFills);
                hotSearchesAdapter.setNewData(hotSearchesList);
            }
        });
    }

    public final void search(String inputText) {
        // An empty query sends nothing and leaves the screen unchanged.
        if (!TextUtils.isEmpty(inputText)) {
            ApiClient api = ApiService.getInstance();
            api.init();
            ((ApiService) api).fetchSearchResult(this, new ChatBubbleCallback<String>() {
                /**
                 * 请求成功回调
                 */
                @Override
                public void onNext(String data) {
                    if (data != null) {
                        SearchResultBean searchResultBean = new Gson().fromJson(data, SearchResultBean.class);
                        // A null parse, for example a body holding only JSON null, also leaves the
                        // screen unchanged.
                        if (searchResultBean == null) return;

                        // 表情、皮肤数据暂存
                        cachedExpressions = searchResultBean.getExpression();
                        cachedSkins = searchResultBean.getSkin();

                        // From here the result view replaces the panels: suggestions, history and
                        // hot keywords are hidden, and the result scroll view and the type switch
                        // appear.
                        autoFillList.clear();

                        binding.historyTitle.setVisibility(View.GONE);

                        binding.recommendTitle.setVisibility(View.GONE);

                        binding.lineTwo.setVisibility(View.GONE);

                        binding.recommendList.setVisibility(View.GONE);

                        binding.historyList.setVisibility(View.GONE);

                        binding.recyclerView.setVisibility(View.GONE);

                        binding.scrollView.setVisibility(View.VISIBLE);

                        binding.emojiTypeGroup.setVisibility(View.VISIBLE);
                        // Renders for the currently selected type, so a search made while skins
                        // are selected shows skins first.
                        updateResultList(cachedExpressions, cachedSkins);
                    }
                }
            }, inputText);
        }
    }

    public final void saveSearchHistory(@NonNull String searchText) {

        //判断是否存在相同关键字
        SearchInputBean searchInputBean = RealmManager.getDefaultInstance().where(SearchInputBean.class).equalTo("name", searchText).findFirst();
        // Reuses an existing entry with the same name. Searching "cat" twice writes both times
        // under the id created the first time, while a new keyword gets the next id from
        // IdGenerator.
        SearchInputBean thisSearchInputBean = new SearchInputBean();
        if (searchInputBean != null) {
            thisSearchInputBean.setId(searchInputBean.getId());
        } else {
            thisSearchInputBean.setId(String.valueOf(IdGenerator.getInstance().nextId()));
        }
        thisSearchInputBean.setName(searchText);
        // The date is refreshed on every save, including repeated keywords.
        thisSearchInputBean.setDate(AppState.getDate());
        RealmUtils realmUtils = new RealmUtils();
        realmUtils.insertSingle(thisSearchInputBean);
        realmUtils.Destroy();
    }

    public final void updateResultList(List<SearchResultBean.ExpressionBean> expressions, List<SearchResultBean.SkinBean> skins) {
        // 搜索


        KeyboardUtils.hide(this);

        // Cleared and refilled in place, because resultAdapter was built on this same list.
        expressionList.clear();
        if (searchType == 1) {
            expressionList.addAll(expressions);
        }
        else {
            // Skin mode copies the id, title and url of each skin into a new ExpressionBean, so 3
            // skins become 3 grid items. Any searchType other than 1 takes this branch.
            for (int i = 0; i < skins.size(); i++)
            {
                SearchResultBean.ExpressionBean resultBeanTemp = new SearchResultBean.ExpressionBean();
                resultBeanTemp.setId(skins.get(i).getId());
                resultBeanTemp.setTitle(skins.get(i).getTitle());
                resultBeanTemp.setUrl(skins.get(i).getUrl());
                expressionList.add(resultBeanTemp);
            }
        }
        resultAdapter.setNewData(expressionList);
    }

    // 切换表情/皮肤显示
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // pic_face selects expressions (1) and word_face selects skins (2); both re-render from
        // the cached lists, and any other id changes nothing.
        switch (checkedId) {
            case R.id.pic_face:
                searchType = 1;
                updateResultList(cachedExpressions, cachedSkins);
                break;
            case R.id.word_face:
                searchType = 2;
                updateResultList(cachedExpressions, cachedSkins);
                break;
            default:
                break;
        }
    }
}
