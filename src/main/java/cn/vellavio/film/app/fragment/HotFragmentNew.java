/*
 * Shows one ranking list of videos, fetched from a URL with a flag query parameter, in a
 * RecyclerView inside a pull-to-refresh layout. initView wires the adapter, item clicks and
 * refresh, and initData starts the first load through likedInfo. A first-page result replaces the
 * list and, half a second later, getBackgroundImg turns the top row's image into a cropped,
 * blurred bitmap for the ranking screens. An item click notifies an optional
 * OnViewItemClickListener and then tries to open the video in another app, falling back to an app
 * store or a web page.
 */
package cn.vellavio.film.app.fragment;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.vellavio.film.app.R;
import cn.vellavio.film.app.activity.RankingActivityNew;
import cn.vellavio.film.app.activity.RankingFragmentNew;
import cn.vellavio.film.app.adapter.RankingAdapter;
import cn.vellavio.film.app.base.BaseFragment;
import cn.vellavio.film.app.bean.VideoBean;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.BlurUtils;
import unnamed.JsonUtils;
import unnamed.LanguageUtils;
import unnamed.LogUtils;
import unnamed.NetworkUtils;
import unnamed.RequestCallback;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class HotFragmentNew extends BaseFragment {
    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    public RankingAdapter adapter;
    public String pageType;
    /**
     * Page 1 means the result replaces the list; any other value appends to it. Only the refresh
     * listener resets it, and load-more is disabled.
     */
    public int page = 1;//页码

    public static HotFragmentNew getInstance(String url, String flag) {
        HotFragmentNew fragment = new HotFragmentNew();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("flag", flag);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int initLayout() {
        return R.layout.fragment_my_save;
    }

    @Override
    public void initNetwork() {
        super.initNetwork();
        showNetLyt();
    }

    @Override
    public void initView() {
        super.initView();
        recyclerView = (RecyclerView) getView().findViewById(R.id.recyclerView);
        refreshLayout = (SmartRefreshLayout) getView().findViewById(R.id.refreshLayout);
        recyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        recyclerView.setLayoutDirection((LanguageUtils.isRtl()) ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);
        adapter = new RankingAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
        pageType = getArguments().getString("pageType");
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            VideoBean data = (VideoBean) baseQuickAdapter.getData().get(position);
            // The listener is told first, so it still runs when launching the other app fails.
            if (mOnViewItemClickListener != null) {
                mOnViewItemClickListener.onClick(data.id, data.title);
            }
            try {
                // 目标类
                ComponentName componentName = new ComponentName("cn.vellavio.flim", "cn.vellavio.flim.activity.VideoShowActivity");
                Intent intent = new Intent();
                intent.setComponent(componentName);
                intent.putExtra("id", String.valueOf(data.id));
                // A show with more than one episode is opened with action "tv", and anything else,
                // including 0 or 1, with "movie".
                if (data.total_episode > 1) {
                    intent.putExtra("action", "tv");
                } else {
                    intent.putExtra("action", "movie");
                }
                // 要启动的Activity属于另一个任务时，必须的参数
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // 启动另一个程序
                startActivity(intent);
            } catch (Exception e) {
                // Reached when startActivity throws, for example ActivityNotFoundException when
                // the target component is not installed. A Chinese locale goes to the app store
                // and any other goes to the web page.
                if (LanguageUtils.isChinese()) {
                    NetworkUtils.openAppStore(getContext(), "cn.vellavio.flim", "cn.vellavio.flim");
                } else {
                    Uri uri = Uri.parse("https://video-portal.example");
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    intent.setData(uri);
                    startActivity(intent);
                }
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                likedInfo();
            }
        });
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void initData() {
        super.initData();
        likedInfo();
    }

    /**
     * 按flag加载榜单数据
     */
    private void likedInfo() {
        String url = getArguments().getString("url");
        String tabIndex = getArguments().getString("flag");
        // The flag is joined with "&" when the URL already has a query and with "?" otherwise; for
        // flag "2", "list" becomes "list?flag=2" and "list?type=a" becomes "list?type=a&flag=2".
        if (url.indexOf("?") > -1) {
            url += "&flag=" + tabIndex;
        } else {
            url += "?flag=" + tabIndex;
        }
        retrofitHelper.request(url, new RequestCallback() {
            @Override
            public void onLoadingCacheData() {
                // When the request helper reports cached data, the pull-to-refresh spinner is
                // started while the network result is awaited.
                refreshLayout.autoRefresh();
            }

            @Override
            public void onSuccess(String content) {
                List<VideoBean> data = JsonUtils.fromJsonList(content, VideoBean.class);
                if (page == 1) {
                    // The delay gives the RecyclerView time to lay out the new rows, because
                    // getBackgroundImg reads the first child view; failures there are printed and
                    // do not affect the list.
                    new Handler(Looper.myLooper()).postDelayed(() -> {
                        try {
                            RankingActivityNew.setBackGroundImage(getBackgroundImg());
                            RankingFragmentNew.setBackGroundImage(getBackgroundImg());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }, 500);

                    adapter.setNewData(data);
                    refreshLayout.finishRefresh();
                } else {
                    adapter.addData(data);
                    refreshLayout.finishLoadMore();
                }
                showContent();
                // The empty-state layout appears only when this response and the existing list are
                // both empty. An empty response also marks that no more data exists.
                if (data.size() <= 0 && adapter.getData().size() <= 0)
                    showNoContentLyt();
                if (data.size() <= 0) {
                    refreshLayout.setNoMoreData(true);
                }
            }

            @Override
            public void onError(Throwable error) {
                // Both finish calls are made because the failed request could have been either a
                // refresh or a load-more.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onNotFound(String message) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }

    private boolean openApk(String packageName) {
        if (NetworkUtils.isInstalled(_mActivity, packageName)) {
            Intent intent = this._mActivity.getPackageManager().getLaunchIntentForPackage(packageName);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            return true;
        }
        return false;
    }

    /**
     * Returns null on any exception, for example when the list has no rows (getChildAt(0) is null)
     * or the image is 40 pixels tall or less.
     */
    public Bitmap getBackgroundImg() {
        Bitmap finalBitmap = null;
        try {
            LogUtils.log("RankingActivityNew---backgroundImg--  3");

            View child = recyclerView.getChildAt(0);
            ImageView imageIv = child.findViewById(R.id.imageIv);
            imageIv.setDrawingCacheEnabled(true);
            Bitmap bitmap = imageIv.getDrawingCache();
            // The drawing-cache bitmap is copied before the cache is disabled, since disabling it
            // can release the cached bitmap.
            Bitmap bmp = Bitmap.createBitmap(bitmap);
            imageIv.setDrawingCacheEnabled(false);
            int height = 40;
            // Crops the top 40 pixels off: a 300×200 image becomes 300×160 starting at y = 40, and
            // 40 is also passed as BlurUtils.blur's third argument.
            Bitmap ret = Bitmap.createBitmap(bmp, 0, height, bmp.getWidth(), bmp.getHeight() - height);
            finalBitmap = BlurUtils.blur(getContext(), ret, height);
        } catch (Exception e) {
            LogUtils.log("RankingActivityNew---backgroundImg--  4");
        }

        return finalBitmap;
    }

    public OnViewItemClickListener mOnViewItemClickListener;

    public void setOnViewItemClickListener(OnViewItemClickListener onViewItemClickListener) {
        mOnViewItemClickListener = onViewItemClickListener;
    }

    public interface OnViewItemClickListener {
        void onClick(int id, String title);
    }
}
