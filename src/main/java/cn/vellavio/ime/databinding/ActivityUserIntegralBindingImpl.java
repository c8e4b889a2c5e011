/*
 * Binds the user points layout and keeps its root's layout direction in step with the isLtr flag
 * of the bound UserIntegralUi. Two observed local fields feed a dirty mask: slot 0 is the ui (bit
 * 0x1) and slot 1 its ObservableBoolean (bit 0x2), while invalidateAll sets 0x4. Setting the ui,
 * or a change on either field, sets a bit and asks for a rebind. executeBindings then reads and
 * clears the mask under the lock, re-registers the current flag and applies the direction.
 */
package cn.vellavio.ime.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import cn.vellavio.ime.R;
import cn.vellavio.ime.ui.UserIntegralUi;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ActivityUserIntegralBindingImpl extends ActivityUserIntegralBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    public @NonNull final SmartRefreshLayout mboundView0;

    // bit mask of pending rebinds
    public long mDirtyFlags = -1L;
    static {
        sIncludes = null;
        // Slot 0 is the root refresh layout and the 14 id entries fill slots 1 to 14, so
        // mapBindings gets a size of 15.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.user_integral, 1);
        sViewsWithIds.put(R.id.total, 2);
        sViewsWithIds.put(R.id.word_input, 3);
        sViewsWithIds.put(R.id.emoji_input, 4);
        sViewsWithIds.put(R.id.voice_input, 5);
        sViewsWithIds.put(R.id.sentence_input, 6);
        sViewsWithIds.put(R.id.clipboard_input, 7);
        sViewsWithIds.put(R.id.doutu_input, 8);
        sViewsWithIds.put(R.id.chat_bubble_input, 9);
        sViewsWithIds.put(R.id.use_translate, 10);
        sViewsWithIds.put(R.id.use_float_translate, 11);
        sViewsWithIds.put(R.id.use_skin, 12);
        sViewsWithIds.put(R.id.use_text_2_mp3, 13);
        sViewsWithIds.put(R.id.use_extends_input, 14);
    }

    public ActivityUserIntegralBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    public ActivityUserIntegralBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 local fields are observed: the ui and its isLtr flag.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[9], (android.widget.TextView) bindings[7], (android.widget.TextView) bindings[8], (android.widget.TextView) bindings[4], (android.widget.TextView) bindings[6], (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[14], (android.widget.TextView) bindings[11], (android.widget.TextView) bindings[12], (android.widget.TextView) bindings[13], (android.widget.TextView) bindings[10], (androidx.core.widget.NestedScrollView) bindings[1], (android.widget.TextView) bindings[5], (android.widget.TextView) bindings[3]);
        mboundView0 = (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[0];
        mboundView0.setTag(null);
        // setting root
        setRootTag(root);
        invalidateAll();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 11 is the only variable; the cast throws if the value is not a UserIntegralUi.
        if (11 == variableId) {
            setUserIntegralUi((cn.vellavio.ime.ui.UserIntegralUi) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setUserIntegralUi(@Nullable cn.vellavio.ime.ui.UserIntegralUi UserIntegralUi) {
        // Registers the new ui in slot 0 so its change events reach onFieldChange, replacing any
        // earlier registration; a null ui stops observation of that slot.
        updateRegistration(0, UserIntegralUi);
        this.ui = UserIntegralUi;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of this binding that property 11 changed, then schedules
        // executeBindings.
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The mask is copied and cleared under the lock, so bits set by another thread after
            // this point wait for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UserIntegralUi userIntegralUi = this.ui;
        ObservableBoolean userIntegralUiIsLtr = null;
        boolean userIntegralUiIsLtrGet = false;
        int layoutDirection = 0;
        // 0x7 covers a ui set (0x1), a flag change (0x2) and invalidateAll (0x4); any of them
        // recomputes the direction.
        long uiDirty = dirtyFlags & 0x7L;
        if (uiDirty != 0) {
            if (userIntegralUi != null) {
                userIntegralUiIsLtr = userIntegralUi.isLtr;
            }
            // Re-registering on each pass moves the slot-1 observer to the flag of the current ui,
            // or removes it when the ui or its flag is null.
            updateRegistration(1, userIntegralUiIsLtr);
            // A null ui or flag leaves the value false, so the root falls back to right-to-left;
            // for example, setUserIntegralUi(null) followed by a rebind gives RTL.
            if (userIntegralUiIsLtr != null) {
                userIntegralUiIsLtrGet = userIntegralUiIsLtr.get();
            }
            if (uiDirty != 0) {
                dirtyFlags |= userIntegralUiIsLtrGet ? 0x10L : 0x8L;
            }
            // left-to-right when the flag is set, right-to-left otherwise
            layoutDirection = userIntegralUiIsLtrGet ? View.LAYOUT_DIRECTION_LTR : View.LAYOUT_DIRECTION_RTL;
        }
        // setLayoutDirection exists from API 17, so older builds skip the call. A pass with none
        // of the 0x7 bits set leaves layoutDirection at its default 0 and does not touch the view.
        if ((dirtyFlags & 0x7L) != 0 && ViewDataBinding.getBuildSdkInt() >= 17) {
            mboundView0.setLayoutDirection(layoutDirection);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 forces the next pass to recompute the direction even when the ui and flag
                // are unchanged.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 1 goes to the flag handler and slot 0 to the ui handler; no other slot is observed,
        // so any other slot returns false.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false;
            }
            return onFlagChanged((ObservableBoolean) object, fieldId);
        }
        return onUiChanged((UserIntegralUi) object, fieldId);
    }

    public final boolean onUiChanged(cn.vellavio.ime.ui.UserIntegralUi UserIntegralUi, int fieldId) {
        // Only a whole-object change (field id 0) marks the ui dirty; notifications for single
        // properties return false and cause no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onFlagChanged(androidx.databinding.ObservableBoolean Flag, int fieldId) {
        // A change in the ObservableBoolean's value arrives as field id 0 and sets bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
}
