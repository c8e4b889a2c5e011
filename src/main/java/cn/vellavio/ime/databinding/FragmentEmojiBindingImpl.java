/*
 * Finds the sixteen views declared by FragmentEmojiBinding and passes them to that class. The
 * short constructor asks mapBindings for a 16-slot array, with slot 0 as the root and slots 1–15
 * as the ids listed in sViewsWithIds. The long constructor casts each slot to its view type and
 * passes it in the superclass parameter order. With no variables and no observed fields,
 * mDirtyFlags only records a full-rebind request: invalidateAll sets it and executeBindings clears
 * it.
 */
package cn.vellavio.ime.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.vellavio.ime.R;

public class FragmentEmojiBindingImpl extends FragmentEmojiBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slot numbers here are the indexes read back in the second constructor; for example,
     * R.id.recyclerview goes to slot 14, which is passed on as recyclerView.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content, 1);
        sViewsWithIds.put(R.id.app_bar, 2);
        sViewsWithIds.put(R.id.search_bar, 3);
        sViewsWithIds.put(R.id.goto_search, 4);
        sViewsWithIds.put(R.id.search_bar_search_btn, 5);
        sViewsWithIds.put(R.id.tv_search, 6);
        sViewsWithIds.put(R.id.iv_setting, 7);
        sViewsWithIds.put(R.id.tv_count, 8);
        sViewsWithIds.put(R.id.banner, 9);
        sViewsWithIds.put(R.id.emoji_type, 10);
        sViewsWithIds.put(R.id.pic_face, 11);
        sViewsWithIds.put(R.id.word_face, 12);
        sViewsWithIds.put(R.id.sv_list, 13);
        sViewsWithIds.put(R.id.recyclerview, 14);
        sViewsWithIds.put(R.id.empty_view, 15);
    }

    public FragmentEmojiBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is root slot 0 plus the 15 id slots; bindings[15], the highest index read, must fit.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    public FragmentEmojiBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable fields. The root SmartRefreshLayout comes from slot 0 and is passed as
        // smartRefreshLayout, so this class keeps no separate root field.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , (com.youth.banner.Banner) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.RadioGroup) bindings[10]
            , (cn.vellavio.views.EmptyView) bindings[15]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RadioButton) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (androidx.core.widget.NestedScrollView) bindings[13]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.RadioButton) bindings[12]
            );
        // Clears the root's tag once mapping is done; setRootTag then records this binding on the
        // root view.
        this.smartRefreshLayout.setTag(null);
        setRootTag(root);
        // Leaves mDirtyFlags at 0x1 with a rebind requested, replacing the all-ones field
        // initializer.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // There are no variables, so any id and value are accepted without being stored.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing is bound to the views; this only clears the pending state reported by
            // hasPendingBindings.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts as all ones, but invalidateAll in the constructor overwrites it with 0x1 before
     * construction finishes.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
