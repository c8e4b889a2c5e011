/*
 * Binds the custom skin VIP dialog and drives the layout direction of three layouts and the text
 * colour of two labels from the isChinese flag of the bound DialogCustomSkinUi. Slot 0 observes
 * the ui (bit 0x1) and slot 1 its ObservableBoolean (bit 0x2), while invalidateAll sets 0x4;
 * setters and callbacks set bits and request a rebind. executeBindings copies and clears the mask
 * under the lock, re-registers the current flag, derives direction and colours from its value, and
 * then applies them.
 */
package cn.vellavio.ime.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import cn.vellavio.ime.R;
import cn.vellavio.ime.ui.DialogCustomSkinUi;
import cn.vellavio.widgets.UyTextView;

public class DialogCustomSkinVipBindingImpl extends DialogCustomSkinVipBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    public @NonNull
    final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    public @NonNull
    final LinearLayout mboundView1;
    public @NonNull
    final LinearLayout mboundView2;
    public @NonNull
    final UyTextView mboundView4;
    public @NonNull
    final UyTextView mboundView5;

    // bit mask of pending rebinds
    public long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // The id views take slots 6 to 18; slots 0 to 5 hold views that have no entry here, which
        // gives mapBindings a size of 19.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.linearLayout, 6);
        sViewsWithIds.put(R.id.ll_year_vip, 7);
        sViewsWithIds.put(R.id.uyTextView5, 8);
        sViewsWithIds.put(R.id.tv_year_discount_price, 9);
        sViewsWithIds.put(R.id.tv_year_origin_price, 10);
        sViewsWithIds.put(R.id.tv_year_a_moth_price, 11);
        sViewsWithIds.put(R.id.ll_month_vip, 12);
        sViewsWithIds.put(R.id.tv_month_title, 13);
        sViewsWithIds.put(R.id.tv_month_discount_price, 14);
        sViewsWithIds.put(R.id.tv_month_origin_price, 15);
        sViewsWithIds.put(R.id.uyTextView11, 16);
        sViewsWithIds.put(R.id.tv_vip_tips, 17);
        sViewsWithIds.put(R.id.tv_open_vip_btn, 18);
    }

    public DialogCustomSkinVipBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    public DialogCustomSkinVipBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observed fields. bindings[3] becomes the base's vipLayout, and the rest are id views
        // passed in the base's field order.
        super(bindingComponent, root, 2
                , (android.widget.LinearLayout) bindings[6], (android.widget.LinearLayout) bindings[12], (android.widget.LinearLayout) bindings[3], (android.widget.LinearLayout) bindings[7], (cn.vellavio.widgets.UyTextView) bindings[14], (cn.vellavio.widgets.UyTextView) bindings[15], (cn.vellavio.widgets.UyTextView) bindings[13], (cn.vellavio.widgets.UyTextView) bindings[18], (cn.vellavio.widgets.UyTextView) bindings[17], (cn.vellavio.widgets.UyTextView) bindings[11], (cn.vellavio.widgets.UyTextView) bindings[9], (cn.vellavio.widgets.UyTextView) bindings[10], (cn.vellavio.widgets.UyTextView) bindings[16], (cn.vellavio.widgets.UyTextView) bindings[8]);
        // vipLayout and mboundView0 through mboundView5 have no entry in the id table, and each
        // has its tag cleared once it is read from the array.
        vipLayout.setTag(null);
        mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        mboundView0.setTag(null);
        mboundView1 = (android.widget.LinearLayout) bindings[1];
        mboundView1.setTag(null);
        mboundView2 = (android.widget.LinearLayout) bindings[2];
        mboundView2.setTag(null);
        mboundView4 = (cn.vellavio.widgets.UyTextView) bindings[4];
        mboundView4.setTag(null);
        mboundView5 = (cn.vellavio.widgets.UyTextView) bindings[5];
        mboundView5.setTag(null);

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
        // Only id 11 is accepted; any other id returns false.
        if (11 == variableId) {
            setDialogCustomSkinUi((DialogCustomSkinUi) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setDialogCustomSkinUi(@Nullable DialogCustomSkinUi Ui) {
        // Moves the slot-0 observer to the new ui and drops the previous one.
        updateRegistration(0, Ui);
        this.ui = Ui;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells this binding's listeners that property 11 changed before the rebind is scheduled.
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock, so changes that arrive during the pass set fresh
            // bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DialogCustomSkinUi Ui = this.ui;
        ObservableBoolean uiIsLtr = null;
        boolean uiIsLtrGet = false;
        int layoutDirection = 0;
        int mboundView4TextColor;
        int mboundView5TextColor;
        // Any of 0x1, 0x2 or 0x4 triggers a full recompute of the direction and both colours.
        long uiDirty = dirtyFlags & 0x7L;
        if (uiDirty != 0) {
            if (Ui != null) {
                // uiIsLtr is read from isChinese; a null ui leaves it null.
                uiIsLtr = Ui.isChinese;
            }
            // Re-registering on every pass follows the flag of the current ui, so swapping the ui
            // stops observing the old flag.
            updateRegistration(1, uiIsLtr);
            // A missing flag reads as false, so the layouts fall back to right-to-left,
            // mboundView4 turns blue and mboundView5 grey.
            if (uiIsLtr != null) {
                uiIsLtrGet = uiIsLtr.get();
            }
            if (uiDirty != 0) {
                if (uiIsLtrGet) {
                    dirtyFlags |= 0x10L | 0x40L | 0x100L;
                } else {
                    dirtyFlags |= 0x8L | 0x20L | 0x80L;
                }
            }
            // the two labels swap grey and blue depending on the flag
            mboundView4TextColor = uiIsLtrGet
                    ? ViewDataBinding.getColorFromResource(mboundView4, R.color.custom_skin_vip_text_grey_color)
                    : ViewDataBinding.getColorFromResource(mboundView4, R.color.custom_skin_vip_text_blue_color);
            mboundView5TextColor = uiIsLtrGet
                    ? ViewDataBinding.getColorFromResource(mboundView5, R.color.custom_skin_vip_text_blue_color)
                    : ViewDataBinding.getColorFromResource(mboundView5, R.color.custom_skin_vip_text_grey_color);
            // With isChinese true the layouts become LTR, mboundView4 grey and mboundView5 blue;
            // with false they become RTL, mboundView4 blue and mboundView5 grey.
            layoutDirection = uiIsLtrGet ? View.LAYOUT_DIRECTION_LTR : View.LAYOUT_DIRECTION_RTL;
        } else {
            // With no relevant bit set the colours stay 0, and the guarded block below then skips
            // applying them.
            mboundView5TextColor = 0;
            mboundView4TextColor = 0;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // setLayoutDirection exists only from API 17, so older builds still apply the colours
            // but skip the direction.
            if (ViewDataBinding.getBuildSdkInt() >= 17) {
                this.vipLayout.setLayoutDirection(layoutDirection);
                this.mboundView1.setLayoutDirection(layoutDirection);
                this.mboundView2.setLayoutDirection(layoutDirection);
            }
            this.mboundView4.setTextColor(mboundView4TextColor);
            this.mboundView5.setTextColor(mboundView5TextColor);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 forces the next pass to recompute everything, even when the ui and flag are
            // unchanged.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 1 goes to the flag handler and slot 0 to the ui handler; any other slot returns
        // false.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false;
            }
            return onFlagChanged((ObservableBoolean) object, fieldId);
        }
        return onUiChanged((DialogCustomSkinUi) object, fieldId);
    }

    public final boolean onUiChanged(DialogCustomSkinUi Ui, int fieldId) {
        // Only a whole-object notification (field id 0) marks the ui dirty.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onFlagChanged(ObservableBoolean Flag, int fieldId) {
        // A change in the flag's value arrives as field id 0 and sets 0x2, which re-runs the
        // colour and direction logic.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
}
