/*
 * Concrete binding for the face detail layout: mapBindings finds the root and the nine views with
 * ids and places them in a ten-slot array, the constructor casts each slot to its field type, and
 * the dirty flag tracks whether a binding pass is due. With no variables and no observed fields, a
 * binding pass only clears that flag.
 */
package cn.vellavio.ime.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import cn.vellavio.ime.R;

/** ActivityFaceDetailBinding with no variables: the views by id, one binding pass. */
public class ActivityFaceDetailBindingImpl extends ActivityFaceDetailBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        // Slots 1 to 9 follow the constructor's cast order; slot 0 has no entry here and goes to
        // content.
        sViewsWithIds.put(R.id.titlebar, 1);
        sViewsWithIds.put(R.id.skin_detail_title, 2);
        sViewsWithIds.put(R.id.skin_detail_author, 3);
        sViewsWithIds.put(R.id.skin_detail_down, 4);
        sViewsWithIds.put(R.id.skin_detail_free, 5);
        sViewsWithIds.put(R.id.cover, 6);
        sViewsWithIds.put(R.id.progress_bar, 7);
        sViewsWithIds.put(R.id.down_load_btn, 8);
        sViewsWithIds.put(R.id.recyclerview, 9);
    }

    public ActivityFaceDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the nine mapped ids plus slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    public ActivityFaceDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A view whose type differs from its cast, such as a non-TextView in skin_detail_down's
        // slot, fails here with ClassCastException.
        super(bindingComponent, root, 0, (FrameLayout) bindings[0], (CommonTitleBar) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[5], (ImageView) bindings[6], (ProgressBar) bindings[7], (Button) bindings[8], (RecyclerView) bindings[9]);
        // Clears the tag that marked content for mapBindings.
        content.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and asks for a rebind, so one empty binding pass follows
        // construction.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from invalidateAll until executeBindings clears the flag.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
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
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
