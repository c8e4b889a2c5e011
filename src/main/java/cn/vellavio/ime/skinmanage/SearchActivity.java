/*
 * Runs a search screen for skins and sticker packs, with four panels: stored past searches, hot
 * terms fetched once in onCreate, suggestions fetched on every edit of searchEdit, and a two-page
 * result pager. Past, hot and suggested terms all use SearchHistoryAdapter. Tapping any of them
 * copies the term into searchEdit and calls searchButtonClick, which is the one path that fetches
 * results. Network callbacks show and hide searchHistoryArea, searchView, loadingView and
 * resultView, so initView must have bound those fields before any request starts. A search whose
 * reply parses is recorded through RealmUtils, and once ten records exist one is deleted before
 * each new insert.
 */
package cn.vellavio.ime.skinmanage;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.vellavio.ime.BaseActivity;
import cn.vellavio.ime.R;
import cn.vellavio.ime.bean.FaceModel;
import cn.vellavio.ime.bean.SearchHistoryBean;
import cn.vellavio.ime.bean.SkinModel;
import cn.vellavio.ime.facemanage.FaceDetailActivity;
import cn.vellavio.ime.facemanage.FaceListAdapter;
import cn.vellavio.ime.utils.FontUtils;
import cn.vellavio.ime.utils.RealmUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.next.easynavigation.view.EasyNavigationBar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActivityThemer;

/**
 * Also serves as the ViewPager's page listener, so every page selection is passed on to
 * navigationBar in onPageSelected.
 */
public class SearchActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    public TextView searchGo;
    public EditText searchEdit;
    public ImageView searchDelete;
    public RecyclerView recyclerHot;
    public RecyclerView recyclerHistory;
    public RecyclerView recyclerSearch;
    /**
     * Created on the first initHistoryList call that finds at least one record; later calls only
     * notify it.
     */
    public SearchHistoryAdapter mSearchHistoryAdapter;
    /**
     * Filled by initHistoryList from the stored SearchHistoryBean records.
     */
    public List<SearchHistoryBean> mSearchHistoryBeanArrayList;
    /**
     * These four panels are switched only between VISIBLE and INVISIBLE, never GONE, so each keeps
     * its layout space while hidden.
     */
    public View searchHistoryArea;
    public View resultView;
    public View searchView;
    public View loadingView;
    public EasyNavigationBar navigationBar;
    /**
     * Assigned after the tab listener that uses it is registered; that listener reads the field
     * only on a click, by which time initView has returned.
     */
    public ViewPager viewPager;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ActivityThemer.applyTheme(this);
        ActivityThemer.applyStatusBar(this);
        // Must run first: initHistoryList and initHotList both use views that initView looks up,
        // such as recyclerHistory, recyclerHot and loadingView.
        initView();
        initHistoryList();
        initHotList();
    }

    // 加载搜索历史记录
    private void initHistoryList() {
        RealmUtils realmUtils = new RealmUtils();
        mSearchHistoryBeanArrayList = realmUtils.findAllinList(SearchHistoryBean.class);
        // With zero records the area is hidden and the method returns early, so the clear button
        // gets no listener and no adapter is made. A search done later in this activity writes a
        // record but does not reveal the area, because only onCreate calls this method.
        if (mSearchHistoryBeanArrayList.size() == 0) {
            searchHistoryArea.setVisibility(View.INVISIBLE);
            return;
        }
        findViewById(R.id.search_history_clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RealmUtils realmUtils = new RealmUtils();
                // The area is hidden only when deleteAll reports success; on failure everything
                // stays as shown.
                if (realmUtils.deleteAll(SearchHistoryBean.class)) {
                    searchHistoryArea.setVisibility(View.INVISIBLE);
                }
            }
        });
        // Row direction with wrapping lays the terms out left to right as chips that wrap onto new
        // lines.
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this);
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        recyclerHistory.setLayoutManager(flexboxLayoutManager);
        if (mSearchHistoryAdapter == null) {
            mSearchHistoryAdapter = new SearchHistoryAdapter(this, mSearchHistoryBeanArrayList);
            mSearchHistoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    SearchHistoryBean searchHistoryBean = (SearchHistoryBean) adapter.getItem(position);
                    // setText fires the TextWatcher, which starts a suggestion request and shows
                    // searchView. searchButtonClick then hides searchView, so when that suggestion
                    // reply arrives its visibility check leaves the result panels alone.
                    searchEdit.setText(searchHistoryBean.getSearchTitle());
                    searchButtonClick();
                }
            });
            recyclerHistory.setAdapter(mSearchHistoryAdapter);
            recyclerHistory.setSelected(true);
        } else {
            mSearchHistoryAdapter.notifyDataSetChanged();
        }
    }

    // 写入历史记录
    public void WriteSearchHistory() {
        // Passes the field text untrimmed, so surrounding spaces are stored as part of the title.
        WriteSearchHistory(searchEdit.getText().toString());
    }

    /**
     * Looks up an exact match on searchTitle; if one exists nothing is written, and its stored
     * date is not refreshed. Otherwise, when ten or more records exist, deleteFirst removes one
     * before the insert. With 10 stored and a new term the count goes 10, 9, 10.
     */
    private void WriteSearchHistory(String title) {
        RealmUtils realmUtils = new RealmUtils();
        SearchHistoryBean searchHistoryBean = realmUtils.findById(SearchHistoryBean.class, "searchTitle", title);
        if (searchHistoryBean == null) {
            //查询记录数
            if (realmUtils.getRecordCount(SearchHistoryBean.class) >= 10) {
                realmUtils.deleteFirst(SearchHistoryBean.class);
            }
            realmUtils.insertSingle(new SearchHistoryBean(title, new Date()));
        }
    }

    public void hideSoftInput(EditText et) {
        // Turning focusability off drops the field's focus. setFocusableInTouchMode(true) then
        // lets a later tap focus it again and reopen the keyboard.
        et.setFocusable(false);
        et.setFocusableInTouchMode(true);
        InputMethodManager imm = (InputMethodManager) this.getSystemService(this.INPUT_METHOD_SERVICE);
        // The field's window token tells InputMethodManager which window's keyboard to close.
        imm.hideSoftInputFromWindow(et.getWindowToken(), 0);

    }

    // 加载搜索热词表
    public void initHotList() {
        // Captured by the callback below and filled only when the reply arrives.
        final ArrayList historyArrayList = new ArrayList();
        String url = "https://api.keyboard.example/api/public/search/hot";
        OkHttpUtils
                .get()
                .url(url)
                .id(100)
                .build()
                .execute(new StringCallback() {
                    // Failures are ignored: the hot box stays empty and loadingView keeps whatever
                    // visibility it had.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            // The reply must be a bare JSON array of strings. Each string becomes
                            // a SearchHistoryBean with only its title set. A body that is not such
                            // an array throws JSONException, which is caught, leaving the hot box
                            // unfilled.
                            JSONArray data = new JSONArray(response);
                            for (int i = 0; i < data.length(); i++) {
                                String label = data.getString(i);
                                SearchHistoryBean searchHistoryBean = new SearchHistoryBean();
                                searchHistoryBean.setSearchTitle(label);
                                historyArrayList.add(searchHistoryBean);
                            }
                            FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(SearchActivity.this);
                            flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
                            flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
                            flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
                            recyclerHot.setLayoutManager(flexboxLayoutManager);
                            SearchHistoryAdapter searchHistoryAdapter = new SearchHistoryAdapter(SearchActivity.this, historyArrayList);
                            searchHistoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    SearchHistoryBean searchHistoryBean = (SearchHistoryBean) adapter.getItem(position);
                                    searchEdit.setText(searchHistoryBean.getSearchTitle());
                                    searchButtonClick();
                                }
                            });
                            recyclerHot.setAdapter(searchHistoryAdapter);
                            // The hot list's arrival is also what hides loadingView when the
                            // screen first opens.
                            loadingView.setVisibility(View.INVISIBLE);
                            ViewGroup contentView = (ViewGroup) findViewById(R.id.content);
                            FontUtils fontUtils = new FontUtils(SearchActivity.this);
                            fontUtils.setSettingFont(contentView, 0);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    // 初始化View
    public void initView() {
        resultView = findViewById(R.id.result_view);
        searchView = findViewById(R.id.search_view);
        loadingView = findViewById(R.id.loading_view);
        searchHistoryArea = findViewById(R.id.search_history_area);
        searchEdit = (EditText) findViewById(R.id.search_bar_edit);
        // Puts the cursor in the search field as soon as the screen opens.
        searchEdit.requestFocus();
        searchGo = (TextView) findViewById(R.id.search_bar_go);
        searchDelete = (ImageView) findViewById(R.id.search_bar_delete);
        recyclerHot = (RecyclerView) findViewById(R.id.recycle_hot);
        recyclerHistory = (RecyclerView) findViewById(R.id.recycle_history);
        recyclerSearch = (RecyclerView) findViewById(R.id.recycle_search);
        navigationBar = (EasyNavigationBar) findViewById(R.id.navigationBar);
        navigationBar.T(new String[]{ "\u0626\u06c7\u0633\u0644\u06c7\u0628", "\u0626\u0649\u067e\u0627\u062f\u06d5"});
        navigationBar.H(Color.parseColor("#000000"));
        navigationBar.O(Color.parseColor("#0080ff"));

        // A tab click moves the pager to the same index. The other direction, pager to bar, is
        // handled in onPageSelected.
        navigationBar.setOnTabClickListener(new EasyNavigationBar.OnTabClickListener() {
            @Override
            public boolean onTabSelectEvent(View v, int position) {
                viewPager.setCurrentItem(position);
                return false;
            }

            @Override
            public boolean onTabReSelectEvent(View v, int position) {
                return false;
            }
        });
        navigationBar.S(15);
        navigationBar.R(false);
        navigationBar.y(true);
        navigationBar.G(0);
        navigationBar.t();

        viewPager = (ViewPager) findViewById(R.id.result_pager);
        // Routes page events to the three overrides at the end of this class.
        viewPager.setOnPageChangeListener(this);

        findViewById(R.id.search_bar_go).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchButtonClick();
            }
        });
        findViewById(R.id.iv_back1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Only onTextChanged does any work; the other two callbacks are empty.
        TextWatcher mTextWatcher = new TextWatcher() {

            //输入前的文字
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            //输入时的文字
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Trimmed for the emptiness test, so whitespace-only input counts as empty. Typing
                // "   " hides the delete button and the suggestion panel and sends no request.
                String value = searchEdit.getText().toString().trim();
                if (value.length() > 0) {
                    searchDelete.setVisibility(View.VISIBLE);
                    searchView.setVisibility(View.VISIBLE);
                    // A new list on each change, so replies from earlier keystrokes never add to
                    // this one.
                    final ArrayList historyArrayList = new ArrayList();
                    // Uses the untrimmed text. Uri.encode percent-escapes spaces and non-ASCII
                    // characters, so "a b" is sent as "a%20b".
                    String url = "https://api.keyboard.example/api/public/search/name/" + Uri.encode(searchEdit.getText().toString());
                    OkHttpUtils
                            .get()
                            .url(url)
                            .id(100)
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    // On a failed request the suggestion panel is hidden again.
                                    searchView.setVisibility(View.INVISIBLE);
                                }

                                @Override
                                public void onResponse(String response, int id) {
                                    try {
                                        // Like the hot terms, the reply must be a bare JSON array
                                        // of strings, one per suggestion.
                                        JSONArray data = new JSONArray(response);
                                        for (int i = 0; i < data.length(); i++) {
                                            String label = data.getString(i);
                                            SearchHistoryBean searchHistoryBean = new SearchHistoryBean();
                                            searchHistoryBean.setSearchTitle(label);
                                            historyArrayList.add(searchHistoryBean);
                                        }
                                        // Suggestions are shown as a vertical list, unlike the
                                        // wrapping chip layouts used for past and hot terms.
                                        recyclerSearch.setLayoutManager(new LinearLayoutManager(SearchActivity.this));
                                        SearchHistoryAdapter searchHistoryAdapter = new SearchHistoryAdapter(SearchActivity.this, historyArrayList);
                                        searchHistoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                                SearchHistoryBean searchHistoryBean = (SearchHistoryBean) adapter.getItem(position);
                                                searchEdit.setText(searchHistoryBean.getSearchTitle());
                                                searchButtonClick();
                                            }
                                        });
                                        recyclerSearch.setAdapter(searchHistoryAdapter);
                                        // The result and loading panels are hidden only if
                                        // suggestions are still showing. If a search started after
                                        // this request, searchView is invisible by now, and a late
                                        // suggestion reply must not hide that search's results or
                                        // spinner.
                                        if (searchView.getVisibility() == View.VISIBLE) {
                                            resultView.setVisibility(View.INVISIBLE);
                                            loadingView.setVisibility(View.INVISIBLE);
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });

                } else {
                    // Unlike the panels, the delete button uses GONE, so it frees its space in the
                    // search bar.
                    searchDelete.setVisibility(View.GONE);
                    searchView.setVisibility(View.INVISIBLE);
                }
            }

            //输入后的文字
            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        searchEdit.addTextChangedListener(mTextWatcher);
        searchDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emptying the text triggers onTextChanged, which hides this button and the
                // suggestion panel.
                searchEdit.setText("");
            }
        });
        ViewGroup contentView = (ViewGroup) findViewById(R.id.content);
        FontUtils fontUtils = new FontUtils(this);
        fontUtils.setSettingFont(contentView, 0);
    }

    /**
     *      搜索逻辑
     */
    public void searchButtonClick() {
        // Blank or whitespace-only input does nothing: no spinner, no request and no history
        // write.
        String value = searchEdit.getText().toString().trim();
        if (value.length() > 0) {
            // The delete button stays hidden until the next edit, when onTextChanged shows it
            // again.
            searchDelete.setVisibility(View.INVISIBLE);
            searchView.setVisibility(View.INVISIBLE);
            loadingView.setVisibility(View.VISIBLE);
            //隐藏键盘
            hideSoftInput(searchEdit);
            final ArrayList historyArrayList = new ArrayList();
            // Kept untrimmed and final for the callback. The same string goes into the URL and the
            // history, so "  cat " passes the check as "cat" but is searched and stored with its
            // spaces.
            final String searchTerm = searchEdit.getText().toString();
            String url = "https://api.keyboard.example/api/public/search/result/" + Uri.encode(searchTerm);
            OkHttpUtils
                    .get()
                    .url(url)
                    .id(100)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            loadingView.setVisibility(View.INVISIBLE);
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                List<SkinModel> resultSkinsList = new ArrayList<SkinModel>();
                                List<FaceModel> resultFaceList = new ArrayList<FaceModel>();
                                // The reply must be a JSON object with arrays "skins" and
                                // "expression", whose elements each need "id", "title" and "url".
                                // Any missing key throws JSONException, handled below: the spinner
                                // is hidden, and the pager and history stay untouched.
                                JSONObject res = new JSONObject(response);
                                JSONArray SkinData = res.getJSONArray("skins");
                                //取出皮肤列表
                                for(int i=0; i < SkinData.length() ; i++){
                                    JSONObject onSkinJson =  SkinData.getJSONObject(i);
                                    SkinModel skinModel = new SkinModel(onSkinJson.getString("id"),onSkinJson.getString("title"),onSkinJson.getString("url"),"","");
                                    resultSkinsList.add(skinModel);
                                }
                                JSONArray FaceData = res.getJSONArray("expression");
                                //取出表情包列表
                                for(int i=0;i<FaceData.length();i++){
                                    JSONObject onFaceJson =  FaceData.getJSONObject(i);
                                    // Every sticker pack from search is created with type
                                    // FaceModel.PICFACE.
                                    FaceModel faceModel = new FaceModel(onFaceJson.getString("id"),onFaceJson.getString("title"),onFaceJson.getString("url"),"","",FaceModel.PICFACE);
                                    resultFaceList.add(faceModel);
                                }
                                // The pager gets two pages, as the bar has two tabs: two-column grids
                                // of the skins, then of the sticker packs.
                                SkinListAdapter skinListAdapter = new SkinListAdapter(SearchActivity.this, resultSkinsList);
                                // Both result lists are RecyclerViews built in code rather than
                                // inflated, and are handed straight to the pager adapter as its
                                // pages.
                                RecyclerView rSkins = new RecyclerView(SearchActivity.this);
                                rSkins.setLayoutManager(new GridLayoutManager(SearchActivity.this,2));
                                // Looks up the tapped skin by position in resultSkinsList, the
                                // same list the adapter displays.
                                skinListAdapter.setOnItemClickListener((adapter, view, position) -> startActivity(new Intent(SearchActivity.this,
                                        SkinDetailsActivity.class).putExtra("id", resultSkinsList.get(position).getSkinId())));
                                rSkins.setAdapter(skinListAdapter);
                                FaceListAdapter faceListAdapter = new FaceListAdapter(SearchActivity.this,resultFaceList,true);
                                RecyclerView rFlag = new RecyclerView(SearchActivity.this);
                                rFlag.setLayoutManager(new GridLayoutManager(SearchActivity.this,2));
                                // Sticker packs open on a child-view click, not a whole-item
                                // click, and read the item back through the adapter.
                                faceListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                    @Override
                                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                        Intent intent = new Intent();
                                        intent.setClass(SearchActivity.this,  FaceDetailActivity.class);
                                        FaceModel faceModel = (FaceModel) adapter.getItem(position);
                                        intent.putExtra("id",faceModel.getFaceId());
                                        startActivity(intent);
                                    }
                                });
                                rFlag.setAdapter(faceListAdapter);
                                ArrayList<RecyclerView> rList = new ArrayList<RecyclerView>();
                                rList.add(rSkins);
                                rList.add(rFlag);
                                SearchResultViewPagerAdapter searchResultViewPagerAdapter = new SearchResultViewPagerAdapter(rList,SearchActivity.this);
                                // A fresh pager adapter replaces the pages of any earlier search.
                                viewPager.setAdapter(searchResultViewPagerAdapter);
                                // History is written only after both arrays parsed, so a failed
                                // request or bad reply records nothing.
                                WriteSearchHistory(searchTerm);
                                resultView.setVisibility(View.VISIBLE);
                                loadingView.setVisibility(View.INVISIBLE);
                                ViewGroup contentView = (ViewGroup) findViewById(R.id.content);
                                FontUtils fontUtils = new FontUtils(SearchActivity.this);
                                fontUtils.setSettingFont(contentView, 0);

                            } catch (JSONException e) {
                                e.printStackTrace();
                                // Without this the spinner would stay visible after an unparsable
                                // reply.
                                loadingView.setVisibility(View.INVISIBLE);
                            }
                        }
                    });

        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Receives every page change, whether from a swipe or from the tab listener's
        // setCurrentItem.
        navigationBar.M(position,false);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
