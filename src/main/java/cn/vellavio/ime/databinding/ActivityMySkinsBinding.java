/*
 * Abstract binding base that holds the skins RecyclerView and the delete-text RelativeLayout, both
 * fixed once by the constructor, plus the bindable ui model. The Impl subclass supplies the views
 * from its mapped bindings array and implements setUi.
 */
package cn.vellavio.ime.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.vellavio.ime.ui.MySkinsUi;

public abstract class ActivityMySkinsBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerSkins;

    @NonNull
    public final RelativeLayout deleteTextLayout;

    /**
     * Assigned by the subclass's setUi, never here.
     */
    @Bindable
    public MySkinsUi ui;

    public ActivityMySkinsBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerSkins, RelativeLayout deleteTextLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerSkins = recyclerSkins;
        this.deleteTextLayout = deleteTextLayout;
    }

    public abstract void setUi(@Nullable MySkinsUi ui);
}
