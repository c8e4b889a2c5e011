/*
 * Binds the setup wizard layout, which has no variables. The first constructor maps views by id
 * into a nine-slot array, and the second casts those slots into SetupWizardBinding's fields.
 * invalidateAll sets the dirty flag and requests a rebind, executeBindings clears the flag, and
 * hasPendingBindings reports whether it is still set, all under the instance lock.
 */
package cn.vellavio.ime.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.vellavio.ime.R;

public class SetupWizardBindingImpl extends SetupWizardBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots 1 to 8 are filled by id. Slot 0 is the layout root and becomes the root field.
        sViewsWithIds.put(R.id.setup_step1, 1);
        sViewsWithIds.put(R.id.setup_step2, 2);
        sViewsWithIds.put(R.id.imageView, 3);
        sViewsWithIds.put(R.id.lang_uy, 4);
        sViewsWithIds.put(R.id.lang_uy_txt, 5);
        sViewsWithIds.put(R.id.lang_zh, 6);
        sViewsWithIds.put(R.id.lang_zh_txt, 7);
        sViewsWithIds.put(R.id.content, 8);
    }

    public SetupWizardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the array length: the root slot plus the eight ids above. Adding an id without
        // raising it indexes past the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public SetupWizardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 and 2 are passed as plain View, so the step views may be of any view type. The
        // other casts throw ClassCastException if the layout's view types change.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[2]
            , (android.widget.LinearLayout) bindings[8]
            );
        // Clearing the root's mapping tag before setRootTag lets the root hold this binding
        // instead. invalidateAll runs last, so the first rebind sees every field set.
        this.root.setTag(null);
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
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // With no expressions to apply, the pass only resets the flag to 0. That makes
        // hasPendingBindings false until the next invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
