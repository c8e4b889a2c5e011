/*
 * Gives typed access to a dialog layout: a LinearLayout root plus seven views found by id. The
 * first constructor has mapBindings fill an 8-slot array, with the root at index 0 and the ids at
 * 1–7 as listed in sViewsWithIds. The second constructor casts each slot and passes the views to
 * the superclass. There are no variables or observed fields, so dirtyFlags only records a
 * full-rebind request, and executeBindings just clears it.
 */
package cn.vellavio.ime.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.vellavio.ime.R;
import cn.vellavio.widgets.UyEditText;
import cn.vellavio.widgets.UyTextView;

public class DialogSelectBindingImpl extends DialogSelectBinding {
    @Nullable
    public static final  ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps each view id to its slot in the bindings array; slot 0 stays reserved for the root,
     * which is why the highest id slot is 7.
     */
    @Nullable
    public static final  SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layoutFull, 1);
        sViewsWithIds.put(R.id.header_nomal_tool_bar_icon_pre, 2);
        sViewsWithIds.put(R.id.header_nomal_tool_bar_title, 3);
        sViewsWithIds.put(R.id.etSearchFull, 4);
        sViewsWithIds.put(R.id.layoutCollapsed, 5);
        sViewsWithIds.put(R.id.etSearch, 6);
        sViewsWithIds.put(R.id.recyViewSelectDialog, 7);
    }

    @NonNull
    public final LinearLayout rootLayout;

    /**
     * Starts at -1 with all bits set, but the constructor ends with invalidateAll, which replaces
     * it with 0x1.
     */
    public long dirtyFlags = -1;

    public DialogSelectBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot count 8 covers the root at index 0 plus ids 1–7; the next constructor reads
        // bindings[0] through bindings[7], so a smaller count would run past the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    public DialogSelectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are registered. Arguments follow the superclass
        // parameter order, not slot order: slot 6 goes first and slot 4 second.
        super(bindingComponent, root, 0
            , (UyEditText) bindings[6]
            , (UyEditText) bindings[4]
            , (AppCompatImageView) bindings[2]
            , (UyTextView) bindings[3]
            , (RelativeLayout) bindings[5]
            , (LinearLayoutCompat) bindings[1]
            , (RecyclerView) bindings[7]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the flag and requests a rebind, so hasPendingBindings reports true until the first
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // No variables exist here, so the id and value are not read and the result is true for
            // any input.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There is nothing to write to the views; clearing the flag is what makes
            // hasPendingBindings return false afterwards.
            this.dirtyFlags = 0;
        }
    }
}
