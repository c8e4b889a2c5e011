/*
 * Maps the custom skin finish dialog's views and tracks pending rebinds in a bit mask shared by
 * the setter path, the change callback and executeBindings. The id views take slots 1 to 3 and the
 * constraint root takes slot 0; the constructor passes them to the base in its field order and
 * asks for a first rebind. setVariable accepts only id 11, and a whole-object change of the
 * observed slot sets bit 0x1.
 */
package cn.vellavio.ime.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.vellavio.ime.R;
import cn.vellavio.ime.ui.DialogCustomSkinFinishUi;

public class DialogCustomSkinFinishBindingImpl extends DialogCustomSkinFinishBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    public @NonNull
    final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    // bit mask of pending rebinds
    public long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // The title view goes to slot 1, the name edit to 2 and the finish button to 3;
        // mapBindings is sized 4 to include the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.uyTextView2, 1);
        sViewsWithIds.put(R.id.ed_skin_name, 2);
        sViewsWithIds.put(R.id.tv_btn_finish, 3);
    }

    public DialogCustomSkinFinishBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public DialogCustomSkinFinishBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order matches the base constructor: bindings[2] is the name edit, [3] the finish
        // button and [1] the title.
        super(bindingComponent, root, 1
                , (cn.vellavio.widgets.UyEditText) bindings[2], (cn.vellavio.widgets.UyTextView) bindings[3], (cn.vellavio.widgets.UyTextView) bindings[1]);
        mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        mboundView0.setTag(null);
        // setting root
        setRootTag(root);
        invalidateAll();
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
        if (11 == variableId) {
            setUi((DialogCustomSkinFinishUi) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setUi(@Nullable DialogCustomSkinFinishUi Ui) {
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-refresh bit, kept apart from the 0x1 bit set by onUiChanged.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field, as the count of 1 passed to the base declares.
        if (localFieldId != 0) {
            return false;
        }
        return onUiChanged((DialogCustomSkinFinishUi) object, fieldId);
    }

    public final boolean onUiChanged(DialogCustomSkinFinishUi Ui, int fieldId) {
        // Field id 0 means the whole object changed; any other id returns false and triggers
        // nothing.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
}
