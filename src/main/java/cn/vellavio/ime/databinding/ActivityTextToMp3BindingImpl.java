/*
 * Binds the text-to-MP3 activity layout: the static id table tells mapBindings which array slot
 * each view with an id lands in, and the constructor hands those views to the superclass and
 * schedules a first rebind. A bit mask guarded by the instance lock records pending work.
 * invalidateAll and the change callback set bits, hasPendingBindings reports any set bit, and
 * executeBindings clears the mask. Variable id 11 is the only one setVariable accepts.
 */
package cn.vellavio.ime.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.vellavio.ime.R;
import cn.vellavio.ime.ui.TextToMp3Ui;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ActivityTextToMp3BindingImpl extends ActivityTextToMp3Binding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    public @NonNull
    final SmartRefreshLayout mboundView0;

    // bit mask of pending rebinds
    public long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Maps each layout view id to its slot in the bindings array; slot 0 is the root, so the
        // ids take slots 1 to 17.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 1);
        sViewsWithIds.put(R.id.card_one, 2);
        sViewsWithIds.put(R.id.rl_block_one, 3);
        sViewsWithIds.put(R.id.tv_one, 4);
        sViewsWithIds.put(R.id.tv_des_one, 5);
        sViewsWithIds.put(R.id.anim_one, 6);
        sViewsWithIds.put(R.id.card_two, 7);
        sViewsWithIds.put(R.id.rl_block_two, 8);
        sViewsWithIds.put(R.id.tv_two, 9);
        sViewsWithIds.put(R.id.tv_des_two, 10);
        sViewsWithIds.put(R.id.anim_two, 11);
        sViewsWithIds.put(R.id.card_three, 12);
        sViewsWithIds.put(R.id.rl_block_three, 13);
        sViewsWithIds.put(R.id.tv_three, 14);
        sViewsWithIds.put(R.id.tv_des_three, 15);
        sViewsWithIds.put(R.id.anim_three, 16);
        sViewsWithIds.put(R.id.btn_submit, 17);
    }

    public ActivityTextToMp3BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 covers the root slot plus the 17 id slots; the constructor below reads indexes up to
        // 17, so this size must stay at least 18.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    public ActivityTextToMp3BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields. The casts pick views by the slots set in
        // the static block, in the order the superclass constructor declares them; for example,
        // bindings[6] is anim_one and bindings[17] is btn_submit.
        super(bindingComponent, root, 1
                , (com.airbnb.lottie.LottieAnimationView) bindings[6], (com.airbnb.lottie.LottieAnimationView) bindings[16], (com.airbnb.lottie.LottieAnimationView) bindings[11], (androidx.appcompat.widget.AppCompatButton) bindings[17], (androidx.cardview.widget.CardView) bindings[2], (androidx.cardview.widget.CardView) bindings[12], (androidx.cardview.widget.CardView) bindings[7], (androidx.core.widget.NestedScrollView) bindings[1], (android.widget.RelativeLayout) bindings[3], (android.widget.RelativeLayout) bindings[13], (android.widget.RelativeLayout) bindings[8], (android.widget.TextView) bindings[5], (android.widget.TextView) bindings[15], (android.widget.TextView) bindings[10], (android.widget.TextView) bindings[4], (android.widget.TextView) bindings[14], (android.widget.TextView) bindings[9]);
        mboundView0 = (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[0];
        mboundView0.setTag(null);
        // setting root
        setRootTag(root);
        // Overwrites the initial all-ones mask (-1L) with the single full-refresh bit 0x2 and
        // requests the first rebind.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, whether the 0x2 full-refresh bit or the 0x1 change
            // bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other id returns false, so the caller learns this layout has no such variable; a
        // value of the wrong type for id 11 throws ClassCastException on the cast.
        if (11 == variableId) {
            setTextToMp3Ui((cn.vellavio.ime.ui.TextToMp3Ui) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setTextToMp3Ui(@Nullable cn.vellavio.ime.ui.TextToMp3Ui Ui) {
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Clears every pending bit; no view here is driven by the mask, so nothing else is
            // updated.
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 marks a full refresh and is kept apart from the 0x1 bit that onUiChanged sets.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field, matching the count of 1 passed to the superclass.
        if (localFieldId != 0) {
            return false;
        }
        return onUiChanged((TextToMp3Ui) object, fieldId);
    }

    public final boolean onUiChanged(cn.vellavio.ime.ui.TextToMp3Ui Ui, int fieldId) {
        // Field id 0 means the whole object changed; only that case sets bit 0x1 and returns true,
        // so other ids cause no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
}
