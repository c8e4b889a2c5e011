/*
 * Fills the download-success holder from the inflated tree and binds nothing else. The static
 * table gives each layout id a slot. mapBindings walks the root once, and the second constructor
 * casts slots 1 to 5 into the base fields. The binding then tags the root so it can be found again
 * from the view.
 */
package cn.vellavio.ime.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.vellavio.ime.R;

public class ActivitySkinDownloadSuccessBindingImpl extends ActivitySkinDownloadSuccessBinding {

    /**
     * Slot numbers here must match the indices the constructor reads, because slot 0 is kept for
     * the root.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.test_edit, 1);
        sViewsWithIds.put(R.id.ll_share, 2);
        sViewsWithIds.put(R.id.ll_we_chat, 3);
        sViewsWithIds.put(R.id.ll_moments, 4);
        sViewsWithIds.put(R.id.tv_share, 5);
    }

    public ActivitySkinDownloadSuccessBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root plus the five mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    public ActivitySkinDownloadSuccessBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        ((View) bindings[0]).setTag(null);
        // The root's layout tag was cleared just above, and setRootTag now records this binding on
        // the root.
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
