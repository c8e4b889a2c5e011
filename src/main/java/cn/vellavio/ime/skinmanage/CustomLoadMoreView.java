package cn.vellavio.ime.skinmanage;

import com.chad.library.adapter.base.loadmore.LoadMoreView;

/**
 * Load-more view whose layout and view id getters all return 0.
 */
public final class CustomLoadMoreView extends LoadMoreView {
    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public int getLoadingViewId() {
        return 0;
    }

    @Override
    public int getLoadFailViewId() {
        return 0;
    }

    @Override
    public int getLoadEndViewId() {
        return 0;
    }
}
