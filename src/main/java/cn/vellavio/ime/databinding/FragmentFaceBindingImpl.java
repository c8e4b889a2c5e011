/*
 * Locates the thirteen views declared by FragmentFaceBinding and passes them up. The first
 * constructor has mapBindings fill a 13-slot array, with the root at slot 0 and the twelve ids of
 * sViewsWithIds at slots 1–12. The second constructor casts each slot and passes it in the
 * superclass order. Without variables or observed fields, mDirtyFlags only tracks a full-rebind
 * request: invalidateAll sets it and executeBindings clears it.
 */
package cn.vellavio.ime.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.vellavio.ime.R;

public class FragmentFaceBindingImpl extends FragmentFaceBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * The ids overlap with FragmentEmojiBindingImpl, but the slot numbers differ; for example,
     * R.id.banner is slot 7 here and slot 9 there, so the tables cannot be shared.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content, 1);
        sViewsWithIds.put(R.id.search_bar, 2);
        sViewsWithIds.put(R.id.goto_search, 3);
        sViewsWithIds.put(R.id.search_bar_search_btn, 4);
        sViewsWithIds.put(R.id.tv_search, 5);
        sViewsWithIds.put(R.id.iv_setting, 6);
        sViewsWithIds.put(R.id.banner, 7);
        sViewsWithIds.put(R.id.job_list, 8);
        sViewsWithIds.put(R.id.pic_face, 9);
        sViewsWithIds.put(R.id.word_face, 10);
        sViewsWithIds.put(R.id.recyclerview, 11);
        sViewsWithIds.put(R.id.recyclerview1, 12);
    }

    public FragmentFaceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 covers root slot 0 plus ids 1–12; bindings[12] is the highest index read.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    public FragmentFaceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable fields. Slot 0, the root, is passed as smartRefreshLayout, and slots 11 and
        // 12 become recyclerView and recyclerView1 in that order.
        super(bindingComponent, root, 0
            , (com.youth.banner.Banner) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RadioGroup) bindings[8]
            , (android.widget.RadioButton) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.RadioButton) bindings[10]
            );
        // Clears the root tag, then ties the root to this binding. invalidateAll runs last,
        // setting mDirtyFlags to 0x1 and requesting a rebind.
        this.smartRefreshLayout.setTag(null);
        setRootTag(root);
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
            // No variables are declared, so the value is dropped and true is returned for any id.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * All-ones start value; the constructor's invalidateAll replaces it with 0x1.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
