/*
 * Fetches the video tab classes for a language from the server, parses them into a TabBarHotBean,
 * and shows them in a HotFragment placed as a child. A load needs both a language and a view.
 * reloadData stores the language and loads only if the view exists, and onViewCreated loads if a
 * language is already stored, so either order works. The click listener is kept and applied again
 * after each load, because that load replaces the HotFragment it wraps.
 */
package cn.vellavio.film.app.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import cn.vellavio.film.app.R;
import cn.vellavio.film.app.bean.TabBarHotBean;
import cn.vellavio.film.app.fragment.HotFragment;
import unnamed.ApiClient;
import unnamed.JsonUtils;
import unnamed.RequestCallback;
import unnamed.RetrofitHelper;

/**
 * The home hub's video tab: the video classes from the server as tabs, each a ranked list of
 * videos (HotFragment).
 */
public class RankingFragmentNew extends Fragment {

    /** Told which video was picked, and in which class. */
    public interface OnVideoItemClickListener {
        void onClick(String classifyTitle, String videoTitle);
    }

    /**
     * The last fragment whose view was created, used by the static setBackGroundImage.
     */
    private static RankingFragmentNew shown;

    public Activity activity;
    public String language;
    public OnVideoItemClickListener videoItemClickListener;
    public TabBarHotBean tabs;
    public HotFragment hotFragment;

    public static RankingFragmentNew newInstance(Activity activity) {
        RankingFragmentNew fragment = new RankingFragmentNew();
        fragment.activity = activity;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        shown = this;
        return inflater.inflate(R.layout.fragment_ranking_new, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (language != null) {
            load();
        }
    }

    /** The classes of the language, from the server. */
    public void reloadData(Activity activity, String language) {
        this.activity = activity;
        this.language = language;
        if (getView() != null) {
            load();
        }
    }

    private void load() {
        RetrofitHelper.getInstance().request(ApiClient.HOST + "/api/public/video/tabs?lang=" + language, new RequestCallback() {
            @Override
            public void onLoadingCacheData() {
            }

            @Override
            public void onSuccess(String content) {
                // The response can arrive after the fragment is detached, when its child fragment
                // manager can no longer be used, so it is dropped.
                if (!isAdded()) {
                    return;
                }
                tabs = JsonUtils.fromJson(content, TabBarHotBean.class);
                hotFragment = HotFragment.getInstance(tabs);
                // commitNow adds the child at once, before the listener below is attached to it.
                getChildFragmentManager().beginTransaction().replace(R.id.ranking_container, hotFragment).commitNow();
                setVideoItemClickListener(videoItemClickListener);
            }

            // A not-found result or an error leaves the page as it is.
            @Override
            public void onNotFound(String message) {
            }

            @Override
            public void onError(Throwable error) {
            }
        });
    }

    public void setVideoItemClickListener(OnVideoItemClickListener listener) {
        videoItemClickListener = listener;
        if (hotFragment != null && listener != null) {
            // Maps the picked video to the name of the selected tab's class; for example, position
            // 2 of the tabs Hot, New and Top gives Top.
            hotFragment.setVideoItemClickListener((id, title) ->
                    listener.onClick(tabs.items.get(hotFragment.viewPagerSelectedPosition).name, title));
        }
    }

    /** The page's background follows the first video of the shown list. */
    public static void setBackGroundImage(Bitmap bitmap) {
        if (shown != null && shown.getView() != null && bitmap != null) {
            shown.getView().setBackground(new BitmapDrawable(shown.getResources(), bitmap));
        }
    }
}
