package cn.vellavio.ime.skinmanage;

import com.chad.library.adapter.base.loadmore.LoadMoreView;

import cn.vellavio.ime.R;

/**
 * Load-more footer: a spinner while loading, a retry text on failure, nothing at the end.
 */
public final class CustomLoadMoreView extends LoadMoreView {
    @Override
    public int getLayoutId() {
        return R.layout.custom_load_more_view;
    }

    @Override
    public int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    public int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    public int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
