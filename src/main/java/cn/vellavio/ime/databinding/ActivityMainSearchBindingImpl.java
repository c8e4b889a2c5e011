/*
 * Concrete binding that maps the inflated views into a thirteen-slot array and hands them to the
 * base class. It has no variables, observed fields or expressions, so binding passes only clear
 * the dirty flag.
 */
package cn.vellavio.ime.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.vellavio.ime.R;

public class ActivityMainSearchBindingImpl extends ActivityMainSearchBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Every child view is found by id into slots 1 to 12, and slot 0 is the tagged root. The
        // constructor's argument order decides which base field each slot fills; for example,
        // pic_face in slot 9 becomes picFaceButton.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_line, 1);
        sViewsWithIds.put(R.id.tv_history, 2);
        sViewsWithIds.put(R.id.rv_history, 3);
        sViewsWithIds.put(R.id.view_line2, 4);
        sViewsWithIds.put(R.id.tv_recommend, 5);
        sViewsWithIds.put(R.id.rv_recommend, 6);
        sViewsWithIds.put(R.id.recyclerView, 7);
        sViewsWithIds.put(R.id.rg_emoji_type, 8);
        sViewsWithIds.put(R.id.pic_face, 9);
        sViewsWithIds.put(R.id.word_face, 10);
        sViewsWithIds.put(R.id.sv_list, 11);
        sViewsWithIds.put(R.id.result_list, 12);
    }

    public long mDirtyFlags = -1L;

    public ActivityMainSearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots: the root plus the twelve ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    public ActivityMainSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields. Each cast must agree with the actual class of the view in that slot,
        // or construction fails with a ClassCastException.
        super(bindingComponent, root, 0
                , (RadioButton) bindings[9]
                , (RecyclerView) bindings[7]
                , (RecyclerView) bindings[12]
                , (RadioGroup) bindings[8]
                , (RelativeLayout) bindings[0]
                , (RecyclerView) bindings[3]
                , (RecyclerView) bindings[6]
                , (NestedScrollView) bindings[11]
                , (TextView) bindings[2]
                , (TextView) bindings[5]
                , (View) bindings[1]
                , (View) bindings[4]
                , (RadioButton) bindings[10]
        );
        // Only the root carried a binding tag; the other views were found by id.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // No expressions exist, so a pass just clears the flag set by invalidateAll.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
