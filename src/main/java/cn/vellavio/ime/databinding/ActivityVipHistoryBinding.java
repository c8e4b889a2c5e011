/*
 * Holds the two views of the VIP history layout, a list and the refresh container around it, as
 * final fields set once in the constructor; subclasses supply them along with the observed field
 * count.
 */
package cn.vellavio.ime.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActivityVipHistoryBinding extends ViewDataBinding {

public @NonNull
    final RecyclerView recyclerview;
    public @NonNull
    final SmartRefreshLayout refreshLayout;

    public ActivityVipHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView recyclerview
        , com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerview = recyclerview;
        this.refreshLayout = refreshLayout;
    }
}
