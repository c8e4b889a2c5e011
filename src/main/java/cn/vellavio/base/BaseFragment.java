package cn.vellavio.base;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import cn.vellavio.ime.Base2Activity;

/** Base of the home hub's pages: their activity, the status bar they want, and list refresh endings. */
public class BaseFragment extends Fragment {

    /** True while the page's header is scrolled away, so the status bar is drawn white. */
    public boolean isOffsetBar;

    public Base2Activity getHoldingActivity() {
        return (Base2Activity) getActivity();
    }

    public void changeStatusBarColor(int colorId) {
        if (getActivity() != null) {
            getActivity().getWindow().setStatusBarColor(ContextCompat.getColor(getActivity(), colorId));
        }
    }

    /** Applies this page's status bar again when it becomes the shown page. */
    public void restoreStatusBar() {
        changeStatusBarColor(isOffsetBar ? android.R.color.white : android.R.color.transparent);
    }

    public void refreshOver(SmartRefreshLayout layout, boolean success) {
        layout.finishRefresh();
    }

    /** Ends a page load; a page shorter than pageSize means there is no more to load. */
    public void loadmoreOver(SmartRefreshLayout layout, int pageSize, int count) {
        layout.finishLoadMore();
        layout.setNoMoreData(count < pageSize);
    }
}
