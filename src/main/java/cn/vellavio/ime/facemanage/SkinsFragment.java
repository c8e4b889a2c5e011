/*
 * Shows the cloud skin catalogue: a banner carousel on top and a paged, pull-to-refresh list of
 * skin groups below. onCreateView builds the adapter over an empty list, wires the views and sends
 * the first page request. After that, the refresh layout drives further requests, and page holds
 * the next page number shared by refresh and load-more. Each response is parsed from JSON with
 * Gson inside its callback, then either replaces or extends skins before being handed to the
 * adapter. Most taps must pass AccessChecker before they open a detail, list or search screen
 * through an explicit intent or an ARouter path.
 */
package cn.vellavio.ime.facemanage;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.vellavio.base.BaseFragment;
import cn.vellavio.ime.R;
import cn.vellavio.ime.adapter.SkinsAdapter;
import cn.vellavio.ime.bean.BannerBean;
import cn.vellavio.ime.bean.SkinsBean;
import cn.vellavio.ime.common.StringUtils;
import cn.vellavio.ime.customskin.CustomSkinActivity;
import cn.vellavio.ime.databinding.FragmentSkinsBinding;
import cn.vellavio.ime.utils.FontUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.youth.banner.indicator.CircleIndicator;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import unnamed.AccessChecker;
import unnamed.ApiClient;
import unnamed.ApiService;
import unnamed.AppConfig.AppConfigKeys;
import unnamed.AppLogger;
import unnamed.ChatBubbleCallback;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import unnamed.PrefsManager;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * 皮肤管理
 */
public class SkinsFragment extends BaseFragment implements AppBarLayout.OnOffsetChangedListener {
    public FragmentSkinsBinding binding;
    /**
     * List the adapter shows; a refresh swaps in the newly parsed list and load-more appends to
     * it.
     */
    public List<SkinsBean> skins;
    public SkinsAdapter adapter;
    /**
     * Next page to request; pull-to-refresh resets it to 1, and it advances only after a response
     * parses, so a failed request asks for the same page again.
     */
    public int page = 1;

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // The offset is 0 only when the bar is fully expanded; isOffsetBar remembers the last
        // applied state, so the status bar color changes once per transition and not on every
        // scroll step.
        if (verticalOffset == 0) {
            //展开状态
            if (isOffsetBar) {
                changeStatusBarColor(android.R.color.transparent);
                isOffsetBar = false;
            }
        } else {
            //折叠状态
            if (!isOffsetBar) {
                changeStatusBarColor(android.R.color.white);
                isOffsetBar = true;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the add in onResume, so the listener is attached only while the fragment is
        // resumed and is not added twice.
        binding.appBarLayout.removeOnOffsetChangedListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The counter is read again on each resume; 0 hides the badge, while e.g. 3 shows the text
        // "3".
        int mSkinDownloadCount = PrefsManager.getInstance().getStore(AppConfigKeys.AppInfo).getPreferences().getInt("skinDownloadCount", 0);
        binding.downloadCountText.setVisibility(mSkinDownloadCount == 0 ? View.GONE : View.VISIBLE);
        binding.downloadCountText.setText(mSkinDownloadCount + "");
        // Triggers a refresh only when nothing has loaded yet, e.g. when the first request failed;
        // a non-empty list is left as it is.
        if (skins == null || skins.size() < 1) {
            binding.refreshLayout.autoRefresh();
        }
        binding.appBarLayout.addOnOffsetChangedListener(SkinsFragment.this);
    }

    public final void bindClickListeners() {
        binding.mySkinsButton.setOnClickListener(view -> {
            if (!AccessChecker.check(getActivity()))
                return;
            // Resets the download counter with a synchronous commit before opening the user's
            // skins, so the badge is hidden on the next onResume.
            PrefsManager.getInstance().getStore(AppConfigKeys.AppInfo).getEditor().putInt("skinDownloadCount", 0).commit();
            ARouter.getInstance().build("/app/mySkinsActivity/").navigation();
        });
        binding.searchButton.setOnClickListener(v -> {
            if (!AccessChecker.check(getActivity()))
                return;
            ARouter.getInstance().build("/app/mainSearchActivity/").navigation();
        });
        //全部皮肤类型
        binding.skinTypesButton.setOnClickListener(v -> {
            if (!AccessChecker.check(getActivity()))
                return;
            ARouter.getInstance().build("/app/skinTypesActivity/").navigation();
        });
        binding.recommendIcon.setOnClickListener(v -> {
            if (!AccessChecker.check(getActivity()))
                return;
            startActivity(new Intent(getActivity(), CustomSkinActivity.class));
        });
    }

    /**
     * 打开皮肤详情
     *
     * @param id
     * @param zh_title
     */
    public void openDetails(String id, String zh_title) {
        // Returns without navigating if the access check fails; zh_title travels as the "title"
        // extra next to "id".
        if (!AccessChecker.check(getActivity())) return;
        Intent intent = new Intent(getHoldingActivity(), SkinsDetailsActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("title", zh_title);
        startActivity(intent);
    }

    /**
     * 重新加载皮肤
     *
     * @param isRefresh
     */
    public final void reloadSkins(boolean isRefresh) {
        // isRefresh true makes the response replace the list, false appends it; the page requested
        // is whatever page holds at call time.
        requestSkinList(isRefresh);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters: initData creates skins and the adapter, which initViews attaches to the
        // RecyclerView before the first request is sent.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_skins, container, false);
        initData();
        initViews();
        applyFont();
        reloadSkins(true);
        return binding.getRoot();
    }

    public final void applyFont() {
        FontUtils.setSettingFont((ViewGroup) binding.getRoot(), 0);
    }

    /**
     * 初始化视图
     */
    public final void initViews() {
        // Banners load independently of the skin list; the loading view stays visible until the
        // first skin response arrives.
        requestBanners();
        binding.skinsRecyclerView.setAdapter(adapter);
        binding.loadingView.setVisibility(View.VISIBLE);
        //适配RTL
        binding.contentLayout.setLayoutDirection(getHoldingActivity().language.equals("zh") ? View.LAYOUT_DIRECTION_LTR : View.LAYOUT_DIRECTION_RTL);
        binding.skinsRecyclerView.setLayoutDirection(getHoldingActivity().language.equals("zh") ? View.LAYOUT_DIRECTION_LTR : View.LAYOUT_DIRECTION_RTL);
        binding.skinsRecyclerView.setLayoutManager(new LinearLayoutManager(getHoldingActivity()));
        BallPulseFooter footer = new BallPulseFooter(getHoldingActivity());
        footer.setSpinnerStyle(SpinnerStyle.Scale);
        binding.refreshLayout.setRefreshFooter(footer);
        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more keeps the current page, which the last successful response already
                // advanced.
                reloadSkins(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resets to the first page before reloading, so a refresh starts the list over.
                page = 1;
                reloadSkins(true);
                //加载轮播图
                requestBanners();
            }
        });

        bindClickListeners();
    }

    /**
     * 加载顶部轮播图
     */
    public final void requestBanners() {
        ApiClient client = ApiService.getInstance();
        client.init();
        ((ApiService) client).getBanners(getHoldingActivity(), new ChatBubbleCallback<String>() {
            @Override
            public void onNext(String bannersJson) {
                if (!StringUtils.checkNull(bannersJson)) return;
                try {
                    // Gson reads the JSON array into BannerBean items through a Collection
                    // TypeToken; a malformed body throws and is only logged in the catch below.
                    Type listType = new TypeToken<Collection<BannerBean>>() {
                    }.getType();
                    List<BannerBean> banners = new Gson().fromJson(bannersJson, listType);
                    BannerImageAdapter bannerAdapter = new BannerImageAdapter(banners, getHoldingActivity());
                    binding.banner.addBannerLifecycleObserver(getHoldingActivity()).setAdapter(bannerAdapter)
                            .setBannerRound2(30.0F).setIndicator(new CircleIndicator(getHoldingActivity()));
                    // Routes by product_type: "emoji" opens EmojiDetailsActivity and "skin" opens
                    // SkinsDetailsActivity, each with product_id as "id"; any other type, or a
                    // null id or type, does nothing.
                    bannerAdapter.setOnBannerListener((view, position) -> {
                        if (!AccessChecker.check(getActivity()))
                            return;
                        if (bannerAdapter.getData(position).getProduct_id() != null && bannerAdapter.getData(position).getProduct_type() != null) {
                            switch (bannerAdapter.getData(position).getProduct_type()) {
                                case "emoji":
                                    Intent intent = new Intent(getHoldingActivity(), EmojiDetailsActivity.class);
                                    intent.putExtra("id", bannerAdapter.getData(position).getProduct_id());
                                    startActivity(intent);
                                    break;
                                case "skin":
                                    Intent intent1 = new Intent(getHoldingActivity(), SkinsDetailsActivity.class);
                                    intent1.putExtra("id", bannerAdapter.getData(position).getProduct_id());
                                    startActivity(intent1);
                                    break;
                            }
                        }
                    });
                } catch (Exception e) {
                    AppLogger.log("SkinsFragment", "@requestBanner:---" + e.getMessage());
                }
            }
        }, "skin");
    }

    /**
     * 请求云皮肤数据
     */
    public final void requestSkinList(final boolean isRefresh) {
        ApiClient client = ApiService.getInstance();
        client.init();
        // Captures the page this request is for, so the update after parsing advances from it even
        // if page changed while the call was in flight.
        final int requestPage = page;
        ((ApiService) client).getSkinList(getHoldingActivity(), new ChatBubbleCallback<String>() {
            @Override
            public void onNext(String skinsJson) {
                binding.loadingView.setVisibility(View.GONE);
                // When checkNull rejects the body, the matching refresh or load-more spinner is
                // still finished so the layout doesn't stay busy; page is left unchanged.
                if (!StringUtils.checkNull(skinsJson)) {
                    if (isRefresh) {
                        binding.refreshLayout.finishRefresh();
                    } else {
                        binding.refreshLayout.finishLoadMore();
                    }
                    return;
                }
                try {
                    Type listType = new TypeToken<Collection<SkinsBean>>() {
                    }.getType();
                    List<SkinsBean> mSkins = new Gson().fromJson(skinsJson, listType);
                    // Hands the received count, against a page size of 10, to the base class's
                    // refresh and load-more handling.
                    refreshOver(binding.refreshLayout, true);
                    loadmoreOver(binding.refreshLayout, 10, mSkins.size());
                    // E.g. a successful response for page 2 sets page to 3.
                    page = requestPage + 1;
                    // Refresh replaces the list with the parsed one; load-more appends to the
                    // current list; in both cases the adapter then receives skins.
                    if (isRefresh) {
                        skins.clear();
                        skins = mSkins;
                    } else {
                        skins.addAll(mSkins);
                    }
                    adapter.setNewData(skins);
                    binding.loadingView.setVisibility(View.GONE);
                } catch (Exception e) {
                    AppLogger.e("SkinsFragment", "@requestSkinsList:---" + e);
                }
            }
        }, page);
    }

    public final void initData() {
        skins = new ArrayList<>();
        adapter = new SkinsAdapter(skins, getHoldingActivity(), SkinsFragment.this);
        // Only taps on the rl_type child react; they open the skin list for that row's label,
        // passing its label_id and label_title, and pass the access check first.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.rl_type:
                    if (! AccessChecker.check(getActivity()))
                        return;
                            ARouter.getInstance().build("/app/skinListActivity/")
                                    .withString("id", this.adapter.getData().get(position).getLabel_id())
                                    .withString("title", this.adapter.getData().get(position).getLabel_title())
                                    .navigation();
                    break;
                default:
                    break;
            }
        });
    }
}
