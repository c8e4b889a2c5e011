/*
 * Maps the root and five id-located views into the replace-text settings binding. No model value
 * is pushed into any view, so executeBindings does nothing but clear the pending flags.
 * invalidateAll sets 0x2, and a whole-object change of the registered model sets 0x1; either one
 * makes hasPendingBindings report true until the next pass.
 */
package cn.vellavio.ime.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.vellavio.ime.R;
import cn.vellavio.ime.ui.ReplaceTextSettingsUi;

public class ActivityReplaceTextSettingsBindingImpl extends ActivityReplaceTextSettingsBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Values are bindings-array slots; for example, recycler_replace_text lands in slot 4 and
        // is passed as the RecyclerView argument.
        sViewsWithIds.put(R.id.replace_text_settings, 1);
        sViewsWithIds.put(R.id.tv_replace_text_swich, 2);
        sViewsWithIds.put(R.id.check_replace_text, 3);
        sViewsWithIds.put(R.id.recycler_replace_text, 4);
        sViewsWithIds.put(R.id.linear_replace_tetxt_add, 5);
    }
    @NonNull
    public final LinearLayout mboundView0;

    public ActivityReplaceTextSettingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root at 0 and the five id-mapped views at 1 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public ActivityReplaceTextSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves slot 0 for a ui model registration, the only case
        // onFieldChange handles.
        super(bindingComponent, root, 1
            , (SwitchCompat) bindings[3]
            , (LinearLayout) bindings[5]
            , (RecyclerView) bindings[4]
            , (LinearLayout) bindings[1]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending bits; the value only needs to be nonzero for
                // hasPendingBindings to report a pending rebind.
                mDirtyFlags = 0x2L;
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
        // 11 is the binding variable id of the layout's UI model
        if (11 == variableId) {
            setUi((ReplaceTextSettingsUi) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUi(@Nullable ReplaceTextSettingsUi Ui) {
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onUiChanged((ReplaceTextSettingsUi) object, fieldId);
        }
        return false;
    }
    public final boolean onUiChanged(ReplaceTextSettingsUi Ui, int fieldId) {
        // Only field id 0, the whole-object change, marks the binding dirty.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags without reading them ends the pending state, since there are no
            // view values to recompute.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
