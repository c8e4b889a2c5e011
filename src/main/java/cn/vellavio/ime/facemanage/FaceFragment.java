/*
 * Shows two paged grids of face items, one for picture faces and one for word faces, under a
 * banner, and switches between them with a radio group. onCreateView wires the buttons, starts the
 * banner request, builds both adapters and loads the first picture page. The radio listener then
 * shows one grid, hides the other and reloads the shown grid from its first page. Each grid has
 * its own URL, page counter, adapter, refresh method and load-more method. A refresh fetches the
 * bare URL and a load-more appends ?page=N; both parse a JSON array into FaceModel items and pass
 * them to setData or setData1, which advance the counter and tell the adapter whether more pages
 * remain.
 */
package cn.vellavio.ime.facemanage;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.vellavio.base.BaseFragment;
import cn.vellavio.http.HttpApi;
import cn.vellavio.http.HttpSubscriber;
import cn.vellavio.ime.R;
import cn.vellavio.ime.bean.BannerBean;
import cn.vellavio.ime.bean.FaceModel;
import cn.vellavio.ime.databinding.FragmentFaceBinding;
import cn.vellavio.ime.skinmanage.CustomLoadMoreView;
import cn.vellavio.ime.skinmanage.MyDownloadActivity;
import cn.vellavio.ime.skinmanage.SearchActivity;
import cn.vellavio.ime.utils.FontUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.Tricks.ViewPagerEx;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FaceFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener {


    /**
     * Assigned in onCreateView; the banner callback and the radio handling read it, so they only
     * work once the view has been created.
     */
    public FragmentFaceBinding binding;

    /**
     * A response with fewer items than this is treated as the last page.
     */
    public static final int PAGE_SIZE = 10;

    /**
     * Page number the next picture load-more asks for. loadData resets it to 1 and setData adds
     * one after every applied response, so once the first page is shown it is 2.
     */
    public int mNextRequestPage = 1;
    /**
     * Same counter for the word grid, reset by loadData1 and advanced by setData1.
     */
    public int mNextRequestPageWord = 1;

    public RecyclerView mRecyclerView;
    public RecyclerView mRecyclerWord;
    public FaceListAdapter mAdapter;
    public FaceListAdapter mAdapterWord;

    /**
     * Fetched as is for a refresh, and with ?page=N appended for a load-more.
     */
    public String faceUrl = "https://publicapi.ime.example/api/public/expression";

    public String wordUrl = "https://publicapi.ime.example/api/public/performingWord";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Not attached to the container here; the fragment returns the root view itself and the
        // framework attaches it.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_face, container, false);

        binding.ivSetting.setOnClickListener(view -> {
            Intent intent = new Intent();
            intent.putExtra("type","face");
            intent.setClass(getContext(), MyDownloadActivity.class);
            startActivity(intent);
        });

        binding.goToSearch.setOnClickListener(view -> {
            Intent intent = new Intent();
            intent.setClass(getContext(), SearchActivity.class);
            startActivity(intent);
        });

        // Runs asynchronously, and its callback writes into binding.banner, so binding must
        // already be inflated at this point.
        requestBanner();

        mRecyclerView = binding.recyclerView;
        // Both grids use two columns.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));

        mRecyclerWord = binding.recyclerView1;
        mRecyclerWord.setLayoutManager(new GridLayoutManager(getContext(), 2));

        // Must run after both RecyclerViews are assigned, because it passes them to
        // setOnLoadMoreListener and setAdapter; loadData in turn needs mAdapter to exist.
        initAdapter();
        loadData();

        // The listener is attached before picFace is checked. If that check changes the radio
        // state, onCheckedChanged fires, which shows the picture grid, hides the word grid and
        // calls loadData again.
        binding.jobList.setOnCheckedChangeListener(this);

        binding.picFace.setChecked(true);

        ViewGroup mm = (ViewGroup) binding.getRoot();
        FontUtils fontUtils = new FontUtils(getContext());
        fontUtils.setSettingFont(mm, 0);
        return binding.getRoot();
    }

    private void requestData() {
    }

    /**
     * 顶部轮播广告
     */
    private void requestBanner() {
        ((HttpApi) HttpApi.create().getHttpApi()).getBanner(getHoldingActivity(), new HttpSubscriber<List<BannerBean>>() {
            @Override
            public void onNext(List<BannerBean> data) {
                // Runs on each successful banner response. The lifecycle observer lets the banner
                // follow the activity's lifecycle, and each item is drawn by BannerImageAdapter
                // with a circle indicator.
                binding.banner.addBannerLifecycleObserver(getHoldingActivity()).setAdapter(new BannerImageAdapter(data, getHoldingActivity()))
                        .setBannerRound2(30)
                        .setIndicator(new CircleIndicator(getHoldingActivity()));
            }
        });
    }

    public Banner banner;

    public BaseSliderView.OnSliderClickListener onSliderClickListener = new BaseSliderView.OnSliderClickListener() {
        @Override
        public void onSliderClick(BaseSliderView slider) {
            Toast.makeText(getActivity(), "即将来袭。。。", Toast.LENGTH_SHORT).show();
        }
    };

    //ViewPager 滚动监听器
    public ViewPagerEx.OnPageChangeListener onPageChangeListener = new ViewPagerEx.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };


    private void initAdapter() {
        // true makes item covers load from their URLs through Glide rather than from local files.
        mAdapter = new FaceListAdapter(getActivity(),new ArrayList<>(),true);

        // The adapter calls this when the list is scrolled to its end, while load-more is enabled
        // and the last page has not been signalled.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        }, mRecyclerView);
        mAdapter.openLoadAnimation(1);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mRecyclerView.setAdapter(mAdapter);

        // Fires for the child views that FaceListAdapter.convert registers: head image, name and
        // close view. Each one opens the detail screen for that item's id.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), FaceDetailActivity.class);
                FaceModel model = (FaceModel) adapter.getItem(position);
                intent.putExtra("id",model.getFaceId());
                startActivity(intent);
            }
        });


        // The word grid uses the same adapter type and setup, but items open WordDetailActivity
        // instead.
        mAdapterWord = new FaceListAdapter(getActivity(),new ArrayList<>(),true);
        mAdapterWord.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMoreWord();
            }
        }, mRecyclerWord);
        mAdapterWord.openLoadAnimation(1);
        mAdapterWord.setLoadMoreView(new CustomLoadMoreView());
        mRecyclerWord.setAdapter(mAdapterWord);

        mAdapterWord.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), WordDetailActivity.class);
                FaceModel model = (FaceModel) adapter.getItem(position);
                intent.putExtra("id",model.getFaceId());
                startActivity(intent);
            }
        });
    }


    /**
     * Restarts the picture grid from page 1. Load-more is switched off while the request is in
     * flight so a page request cannot interleave with the refresh. Every outcome (error, success
     * or parse failure) switches it back on.
     */
    private void loadData() {
        mNextRequestPage = 1;
        mAdapter.setEnableLoadMore(false);

        OkHttpUtils
                .get()
                .url(faceUrl)
                .id(100)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mAdapter.setEnableLoadMore(true);

                    }

                    @Override
                    public void onResponse(String response, int id) {

                        try {
                            List<FaceModel> list = new ArrayList<>();

                            // Expects a top-level JSON array of objects with id, title and url. A
                            // missing key or a non-array body throws JSONException, and the whole
                            // page is dropped.
                            JSONArray jsonArray = new JSONArray(response);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject object = jsonArray.getJSONObject(i);
                                // id, title and url are taken from each object in that order; the
                                // remaining constructor arguments are fixed.
                                FaceModel faceModel = new FaceModel(object.getString("id"), object.getString("title"), object.getString("url"), "", "", FaceModel.PICFACE);
                                list.add(faceModel);
                            }
                            // true replaces the grid contents, and setData moves the counter from
                            // 1 to 2.
                            setData(true, list);
                            mAdapter.setEnableLoadMore(true);

                        } catch (JSONException e) {
                            e.printStackTrace();
                            mAdapter.setEnableLoadMore(true);
                        }

                    }
                });

    }

    /**
     * Word-grid counterpart of loadData, using wordUrl, mAdapterWord and setData1.
     */
    private void loadData1() {
        mNextRequestPageWord = 1;
        mAdapterWord.setEnableLoadMore(false);

        OkHttpUtils
                .get()
                .url(wordUrl)
                .id(100)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mAdapterWord.setEnableLoadMore(true);

                    }

                    @Override
                    public void onResponse(String response, int id) {

                        try {
                            List<FaceModel> list = new ArrayList<>();

                            JSONArray jsonArray = new JSONArray(response);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject object = jsonArray.getJSONObject(i);
                                FaceModel faceModel = new FaceModel(object.getString("id"), object.getString("title"), object.getString("url"), "", "", FaceModel.PICFACE);
                                list.add(faceModel);
                            }
                            setData1(true, list);
                            mAdapterWord.setEnableLoadMore(true);

                        } catch (JSONException e) {
                            e.printStackTrace();
                            mAdapterWord.setEnableLoadMore(true);
                        }

                    }
                });

    }

    /**
     * Requests the page the counter points to; just after a refresh this is faceUrl?page=2.
     */
    private void loadMore() {

        String nextRequestUrl = faceUrl + "?page=" + mNextRequestPage;



        OkHttpUtils
                .get()
                .url(nextRequestUrl)
                .id(100)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On failure the counter is left unchanged, so a retry asks for the same
                        // page again.
                        mAdapter.loadMoreFail();

                    }

                    @Override
                    public void onResponse(String response, int id) {

                        try {
                            List<FaceModel> list = new ArrayList<>();

                            JSONArray jsonArray = new JSONArray(response);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject object = jsonArray.getJSONObject(i);
                                FaceModel faceModel = new FaceModel(object.getString("id"), object.getString("title"), object.getString("url"), "", "", FaceModel.PICFACE);
                                list.add(faceModel);
                            }

                            // Only true if no page has been applied yet. After a refresh the
                            // counter is at least 2, so the items are appended.
                            setData(mNextRequestPage == 1, list);
                            mAdapter.setEnableLoadMore(true);

                        } catch (JSONException e) {
                            e.printStackTrace();
                            mAdapter.loadMoreFail();
                        }

                    }
                });
    }

    /**
     * Word-grid counterpart of loadMore, driven by mNextRequestPageWord and ending in setData1.
     */
    private void loadMoreWord() {

        String nextRequestUrl = wordUrl + "?page=" + mNextRequestPageWord;
        OkHttpUtils
                .get()
                .url(nextRequestUrl)
                .id(100)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mAdapterWord.loadMoreFail();

                    }

                    @Override
                    public void onResponse(String response, int id) {

                        try {
                            List<FaceModel> list = new ArrayList<>();

                            JSONArray jsonArray = new JSONArray(response);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject object = jsonArray.getJSONObject(i);
                                FaceModel faceModel = new FaceModel(object.getString("id"), object.getString("title"), object.getString("url"), "", "", FaceModel.PICFACE);
                                list.add(faceModel);
                            }

                            setData1(mNextRequestPageWord == 1, list);
                            mAdapterWord.setEnableLoadMore(true);

                        } catch (JSONException e) {
                            e.printStackTrace();
                            mAdapterWord.loadMoreFail();
                        }

                    }
                });

    }

    /**
     * Advances the counter first, so even an empty page moves it on. A null list counts as zero
     * items. A refresh replaces the list, and otherwise only a non-empty page is appended.
     * Example: a refresh with 10 items leaves the counter at 2 and calls loadMoreComplete. A
     * following page of 4 items is appended, the counter becomes 3, and loadMoreEnd(false) marks
     * the end.
     */
    private void setData(boolean isRefresh, List data) {
        mNextRequestPage++;
        final int size = data == null ? 0 : data.size();
        if (isRefresh) {
            mAdapter.setNewData(data);
        } else {
            if (size > 0) {
                mAdapter.addData(data);
            }
        }
        // Fewer items than PAGE_SIZE stops further load-more calls.
        if (size < PAGE_SIZE) {
            //第一页如果不够一页就不显示没有更多数据布局
            mAdapter.loadMoreEnd(isRefresh);
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    /**
     * Same steps as setData, applied to the word grid's counter and adapter.
     */
    private void setData1(boolean isRefresh, List data) {
        mNextRequestPageWord++;
        final int size = data == null ? 0 : data.size();
        if (isRefresh) {
            mAdapterWord.setNewData(data);
        } else {
            if (size > 0) {
                mAdapterWord.addData(data);
            }
        }
        if (size < PAGE_SIZE) {
            //第一页如果不够一页就不显示没有更多数据布局
            mAdapterWord.loadMoreEnd(isRefresh);
        } else {
            mAdapterWord.loadMoreComplete();
        }
    }

    /**
     * Each switch reloads the shown grid from page 1 and discards the pages it had loaded. The
     * hidden grid keeps its contents.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (group.getCheckedRadioButtonId()) {
            case R.id.pic_face:
                mRecyclerWord.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
                loadData();
                break;

            case R.id.word_face:
                mRecyclerWord.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
                loadData1();
                break;
        }
    }
}
