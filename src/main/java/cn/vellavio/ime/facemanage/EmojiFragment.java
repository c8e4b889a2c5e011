/*
 * Shows a paged two-column grid of emoji packs above a banner carousel, with pull-to-refresh and
 * load-more. The packs are either picture emojis (faceType 1) or text emojis (faceType 2).
 * onCreateView builds the list and adapter, wires the listeners, then requests page 1. Each later
 * refresh or load-more goes through loadContent, which picks the endpoint from faceType and
 * reloads the banners on refresh only. Both kinds share page and emojiList, so a tab switch starts
 * from a refresh: autoRefresh runs onRefresh, which resets page to 1.
 */
package cn.vellavio.ime.facemanage;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import cn.vellavio.base.BaseFragment;
import cn.vellavio.ime.R;
import cn.vellavio.ime.adapter.EmojiAdapter;
import cn.vellavio.ime.bean.BannerBean;
import cn.vellavio.ime.bean.FaceEmojiBean;
import cn.vellavio.ime.databinding.FragmentEmojiBinding;
import cn.vellavio.ime.utils.FontUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import unnamed.AccessChecker;
import unnamed.ApiClient;
import unnamed.ApiService;
import unnamed.AppConfig;
import unnamed.ChatBubbleCallback;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import unnamed.PrefsManager;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public class EmojiFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener, AppBarLayout.OnOffsetChangedListener {

    public FragmentEmojiBinding binding;
    public List<FaceEmojiBean> emojiList;
    public EmojiAdapter emojiAdapter;

    /**
     * The next page to request. A successful refresh sets it to 2 and each successful load-more
     * adds 1. A failure leaves it unchanged, so a retry asks for the same page.
     */
    public int page = 1;
    /**
     * 1 means picture emojis and 2 means text emojis; it is changed only by onCheckedChanged.
     */
    public int faceType = 1;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_emoji, container, false);
        // Layout direction is LTR only when the activity language is exactly "zh"; any other
        // value, such as "en", gives RTL.
        binding.content.setLayoutDirection(getHoldingActivity().language.equals("zh") ? View.LAYOUT_DIRECTION_LTR : View.LAYOUT_DIRECTION_RTL);
        binding.recyclerView.setLayoutDirection(getHoldingActivity().language.equals("zh") ? View.LAYOUT_DIRECTION_LTR : View.LAYOUT_DIRECTION_RTL);
        // initData must run before setupListeners, which attaches the emojiAdapter that initData
        // creates to the RecyclerView.
        initData();
        setupListeners();
        applyFontToRoot();
        loadContent(true, faceType);
        return binding.getRoot();
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        // Offset 0 means the app bar is fully expanded. The inherited isOffsetBar flag makes each
        // colour change fire once per transition, not on every scroll frame. For example, offsets
        // 0, -5, -12, 0 give white once at -5 and transparent once at the final 0.
        if (offset == 0) {
            if (isOffsetBar) {
                changeStatusBarColor(android.R.color.transparent);
                isOffsetBar = false;
            }
        } else {
            if (!isOffsetBar) {
                changeStatusBarColor(android.R.color.white);
                isOffsetBar = true;
            }
        }
    }

    public final void setupListeners() {
        loadBanners();
        binding.emojiType.setOnCheckedChangeListener(this);
        binding.recyclerView.setAdapter(emojiAdapter);
        binding.recyclerView.setLayoutManager(new GridLayoutManager(getHoldingActivity(), 2));
        binding.smartRefreshLayout.setRefreshFooter(new BallPulseFooter(getHoldingActivity()).setSpinnerStyle(SpinnerStyle.Scale));
        binding.smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                loadContent(true, faceType);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadContent(false, faceType);
            }

        });
        binding.ivSetting.setOnClickListener(v -> {
            // Each handler in this method returns without acting when AccessChecker.check fails.
            if (!AccessChecker.check(getActivity())) {
                return;
            }
            // Zeroes the stored download count before navigating, so on return onResume hides the
            // tvCount badge.
            PrefsManager.getInstance().getStore(AppConfig.AppConfigKeys.AppInfo).getEditor().putInt("emojiDownloadCount", 0).commit();
            ARouter.getInstance().build("/app/myEmojiActivity/").navigation();
        });
        binding.goToSearch.setOnClickListener(v -> {
            if (!AccessChecker.check(getActivity())) {
                return;
            }
            ARouter.getInstance().build("/app/mainSearchActivity/").navigation();
        });
    }

    /**
     * faceType 1 loads picture emojis and any other value loads text emojis. Load-more leaves the
     * banner carousel as it is.
     */
    public final void loadContent(boolean isRefresh, int faceType) {
        if (faceType == 1) {
            loadEmojis(isRefresh);
        } else {
            loadTextEmojis(isRefresh);
        }

        if (isRefresh) {
            loadBanners();
        }
    }

    public final void loadBanners() {
        ApiClient apiClient = ApiService.getInstance();
        apiClient.init();
        ((ApiService) apiClient).getBanners(getHoldingActivity(), new ChatBubbleCallback<String>() {
            @Override
            public void onNext(String date) {
                // Gson parses the JSON array into BannerBean items, and each banner load installs
                // a new adapter on the carousel.
                List<BannerBean> bannerBeans = new Gson().fromJson(date, new TypeToken<Collection<BannerBean>>() {
                }.getType());
                BannerImageAdapter bannerImageAdapter = new BannerImageAdapter(bannerBeans, getHoldingActivity());
                binding.banner.addBannerLifecycleObserver(getHoldingActivity())//添加生命周期观察者
                        .setAdapter(bannerImageAdapter)
                        .setBannerRound2(30)
                        .setIndicator(new CircleIndicator(getHoldingActivity()));

                bannerImageAdapter.setOnBannerListener((data, position) -> {
                    if (!AccessChecker.check(getActivity())) {
                        return;
                    }
                    // Items missing a product id or type are ignored. The check also keeps a null
                    // string out of the switch below, where it would throw.
                    if (bannerImageAdapter.getData(position).getProduct_id() == null || bannerImageAdapter.getData(position).getProduct_type() == null) {
                        return;
                    }
                    // "emoji" opens EmojiDetailsActivity and "skin" opens SkinsDetailsActivity,
                    // each with the product id as the "id" extra; any other type does nothing.
                    switch (bannerImageAdapter.getData(position).getProduct_type()) {
                        case "emoji":
                            Intent intent = new Intent(getHoldingActivity(), EmojiDetailsActivity.class);
                            intent.putExtra("id", bannerImageAdapter.getData(position).getProduct_id());
                            startActivity(intent);
                            break;
                        case "skin":
                            Intent skinIntent = new Intent(getHoldingActivity(), SkinsDetailsActivity.class);
                            skinIntent.putExtra("id", bannerImageAdapter.getData(position).getProduct_id());
                            startActivity(skinIntent);
                            break;
                        default:
                            break;
                    }
                });
            }
        }, "emoji");
    }

    /**
     * The response here is a JSON string parsed with Gson, while loadTextEmojis receives an
     * already typed list.
     */
    public final void loadEmojis(boolean isRefresh) {
        ApiClient apiClient = ApiService.getInstance();
        apiClient.init();
        ((ApiService) apiClient).requestEmojis(getHoldingActivity(), new ChatBubbleCallback<String>() {
            @Override
            public void onNext(String date) {
                List<FaceEmojiBean> faceEmojiBeans = new Gson().fromJson(date, new TypeToken<Collection<FaceEmojiBean>>() {
                }.getType());
                // The indicators are finished with the constant 10 and the number of items
                // received; onError passes 0 as the count.
                refreshOver(binding.smartRefreshLayout, true);
                loadmoreOver(binding.smartRefreshLayout, 10, faceEmojiBeans.size());
                // Trace: a refresh returning 10 items sets page to 2 and replaces emojiList. The
                // next load-more requests page 2, appends its items and sets page to 3.
                page = isRefresh ? 2 : page + 1;
                if (isRefresh) {
                    emojiList.clear();
                    emojiList = faceEmojiBeans;
                } else {
                    emojiList.addAll(faceEmojiBeans);
                }
                emojiAdapter.setNewData(emojiList);
                binding.emptyView.setVisibility(View.GONE);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                refreshOver(binding.smartRefreshLayout, true);
                loadmoreOver(binding.smartRefreshLayout, 10, 0);
            }
        }, page);
    }

    /**
     * Uses the same page and list handling as loadEmojis, but for text emojis.
     */
    public final void loadTextEmojis(boolean isRefresh) {
        ApiClient apiClient = ApiService.getInstance();
        apiClient.init();
        ((ApiService) apiClient).requestTextEmojis(getHoldingActivity(), new ChatBubbleCallback<List<FaceEmojiBean>>() {
            @Override
            public void onNext(List<FaceEmojiBean> faceEmojiBeans) {
                refreshOver(binding.smartRefreshLayout, true);
                loadmoreOver(binding.smartRefreshLayout, 10, faceEmojiBeans.size());
                page = isRefresh ? 2 : page + 1;
                if (isRefresh) {
                    emojiList.clear();
                    emojiList = faceEmojiBeans;
                } else {
                    emojiList.addAll(faceEmojiBeans);
                }
                emojiAdapter.setNewData(emojiList);
                binding.emptyView.setVisibility(View.GONE);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                refreshOver(binding.smartRefreshLayout, true);
                loadmoreOver(binding.smartRefreshLayout, 10, 0);
            }
        }, page);
    }

    /**
     * Acts only while picture emojis are shown; with faceType 2 a call does nothing. This fragment
     * is handed to EmojiAdapter in initData.
     */
    public void openEmojiDetail(String id, String title) {
        if (!AccessChecker.check(getActivity())) {
            return;
        }
        if (faceType == 1) {
            Intent intent = new Intent();
            intent.setClass(getHoldingActivity(), EmojiDetailsActivity.class);
            intent.putExtra("id", id);
            intent.putExtra("title", title);
            startActivity(intent);
        }
    }

    public final void applyFontToRoot() {
        FontUtils.setSettingFont((ViewGroup) binding.getRoot(), 0);
    }

    public final void initData() {
        emojiList = new ArrayList<>();
        emojiAdapter = new EmojiAdapter(emojiList, getHoldingActivity(), this);
        binding.emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Checking pic_face or word_face sets faceType, then calls autoRefresh, which runs
        // onRefresh and loads page 1 of the new kind. Any other id is ignored.
        switch (checkedId) {
            case R.id.pic_face:
                faceType = 1;
                binding.smartRefreshLayout.autoRefresh();
                break;
            case R.id.word_face:
                faceType = 2;
                binding.smartRefreshLayout.autoRefresh();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A stored count of 3 shows the badge "3"; a count of 0 hides it.
        int emojiDownloadCount = PrefsManager.getInstance().getStore(AppConfig.AppConfigKeys.AppInfo).getPreferences().getInt("emojiDownloadCount", 0);
        binding.tvCount.setVisibility(emojiDownloadCount == 0 ? View.GONE : View.VISIBLE);
        binding.tvCount.setText(emojiDownloadCount + "");
        // Reloads automatically when nothing is shown yet, for example after an earlier failed
        // load.
        if (emojiList == null || emojiList.size() < 1) {
            binding.smartRefreshLayout.autoRefresh();
        }
        // The listener is added here and removed in onPause, so repeated resumes never register it
        // twice.
        binding.appBar.addOnOffsetChangedListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        binding.appBar.removeOnOffsetChangedListener(this);
    }
}
