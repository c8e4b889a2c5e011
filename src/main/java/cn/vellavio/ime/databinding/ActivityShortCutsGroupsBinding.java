/*
 * Abstract binding base with no bindable variables that exposes the floating action button, the
 * RecyclerView and the SmartRefreshLayout as final fields. The constructor stores whatever views
 * the caller casts from its bindings array; no model or listener is involved.
 */
package cn.vellavio.ime.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActivityShortCutsGroupsBinding extends ViewDataBinding {
    @NonNull
    public final FloatingActionButton fab;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    public ActivityShortCutsGroupsBinding(Object _bindingComponent, View _root, int _localFieldCount, FloatingActionButton fab, RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fab = fab;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }
}
