/*
 * Binds the add-replace-text layout to a ReplaceTextAddUi model and sets the root LinearLayout's
 * direction from the model's isRtl value. The constructor collects the seven views, then calls
 * invalidateAll. setReplaceTextUi and the change callbacks add bits to dirtyFlags. executeBindings
 * clears those bits under the lock and applies RTL when isRtl is true, or LTR when it is false or
 * no model is set. Slot 0 listens to the model and slot 1 to its isRtl observable.
 */
package cn.vellavio.ime.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import cn.vellavio.ime.R;
import cn.vellavio.ime.ui.ReplaceTextAddUi;

public class ActivityAddReplaceTextBindingImpl extends ActivityAddReplaceTextBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids fill slots 1 to 6; slot 0 is not in this map and becomes llRoot, the root
        // LinearLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dialog_double_EditText, 1);
        sViewsWithIds.put(R.id.tv_replace_text_code, 2);
        sViewsWithIds.put(R.id.ev_replace_text_code, 3);
        sViewsWithIds.put(R.id.tv_replace_text_text, 4);
        sViewsWithIds.put(R.id.ev_replace_text_text, 5);
        sViewsWithIds.put(R.id.linear_replace_tetxt_save, 6);
    }
    // views
    @NonNull
    public final LinearLayout llRoot;
    /**
     * All bits start set; the constructor's invalidateAll replaces them with 0x4.
     */
    public long dirtyFlags = -1L;

    public ActivityAddReplaceTextBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the size of the bindings array, for indexes 0 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public ActivityAddReplaceTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two listener slots, matching onFieldChange: 0 for the model and 1 for its isRtl
        // observable.
        super(bindingComponent, root, 2
                , (LinearLayout) bindings[1]
                , (EditText) bindings[3]
                , (EditText) bindings[5]
                , (LinearLayout) bindings[6]
                , (TextView) bindings[2]
                , (TextView) bindings[4]
                );
        this.llRoot = (LinearLayout) bindings[0];
        this.llRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies inside the 0x7 mask in executeBindings, so the first pass sets the
                // direction even with no model.
                dirtyFlags = 0x4L;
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
        // Only id 11 is accepted, and it routes to setReplaceTextUi; every other id returns false.
        if (11 == variableId) {
            setReplaceTextUi((ReplaceTextAddUi) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setReplaceTextUi(@Nullable ReplaceTextAddUi ReplaceTextUi) {
        // Moves the slot-0 listener to the new model, so its whole-object changes arrive as
        // localFieldId 0.
        updateRegistration(0, ReplaceTextUi);
        this.replaceTextUi = ReplaceTextUi;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onUiChanged((ReplaceTextAddUi) object, fieldId);
            case 1 :
                return onObservableChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    public final boolean onUiChanged(ReplaceTextAddUi ReplaceTextUi, int fieldId) {
        // Only fieldId 0, a whole-object change, marks the model dirty and asks for a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onObservableChanged(ObservableBoolean Observable, int fieldId) {
        // 0x2 records a new isRtl value rather than a new model.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags under the lock lets changes made during this pass set
            // new bits for a later pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean ObservableGet = false;
        ObservableBoolean uiObservable = null;
        ReplaceTextAddUi ReplaceTextUi = replaceTextUi;

        // Example: a changed isRtl leaves 0x2, and 0x2 & 0x7 is nonzero, so isRtl is read again.
        if ((dirtyFlags & 0x7L) != 0) {
            if (ReplaceTextUi != null) {
                // read ReplaceTextUi.isRtl
                uiObservable = ReplaceTextUi.isRtl;
            }
            // A null model gives null here, which drops the slot-1 listener and leaves the
            // direction at LTR.
            updateRegistration(1, uiObservable);
            if (uiObservable != null) {
                // read ReplaceTextUi.isRtl.get()
                ObservableGet = uiObservable.get();
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(ObservableGet) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // api target 17
            if (getBuildSdkInt() >= 17) {

                // setLayoutDirection needs API 17, so older devices keep their default direction;
                // isRtl true gives RTL and false gives LTR.
                this.llRoot.setLayoutDirection(ObservableGet
                    ? android.util.LayoutDirection.RTL
                    : android.util.LayoutDirection.LTR);
            }
        }
    }

    /* flag mapping
        flag 0 (0x1L): replaceTextUi
        flag 1 (0x2L): replaceTextUi.isRtl
        flag 2 (0x4L): null
    flag mapping end*/
}
