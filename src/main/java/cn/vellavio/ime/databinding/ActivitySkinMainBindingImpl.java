/*
 * Binds the home hub layout, whose root is the LinearLayout kept as rootLayout. The id table gives
 * five child views their slots, and mapBindings fills a six-slot array from one pass over the
 * tree. The constructor then casts each slot to its base field type, re-tags the root and requests
 * a single rebind, though no expression is ever evaluated.
 */
package cn.vellavio.ime.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.vellavio.ime.R;

public class ActivitySkinMainBindingImpl extends ActivitySkinMainBinding {

    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.status_view, 1);
        sViewsWithIds.put(R.id.view_pager, 2);
        sViewsWithIds.put(R.id.bottom_nav, 3);
        sViewsWithIds.put(R.id.float_drag_layout, 4);
        sViewsWithIds.put(R.id.animation_view, 5);
    }

    public ActivitySkinMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root at 0, then status_view, view_pager, bottom_nav, float_drag_layout
        // and animation_view at 1 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public ActivitySkinMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.view.View) bindings[1]
            , (androidx.viewpager.widget.ViewPager) bindings[2]
            , (unnamed.LottieBottomNav) bindings[3]
            , (android.widget.FrameLayout) bindings[4]
            , (com.airbnb.lottie.LottieAnimationView) bindings[5]
            );
        // Clears the root's layout tag so that the binding tag set next is the only one left on
        // it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
    }
}
