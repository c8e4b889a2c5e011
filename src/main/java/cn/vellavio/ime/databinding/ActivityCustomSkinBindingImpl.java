/*
 * Binds a CustomSkinsUi model to the custom skin screen: the model's selectedIndex sets the
 * visibility of the content layout and of an icon, and the model itself handles the icon's clicks.
 * Observer slot 0 watches selectedIndex and slot 1 the model. They set dirty bits 0x1 and 0x2, and
 * 0x4 marks invalidate-all. setUi and the change callbacks only mark bits and request a rebind.
 * executeBindings clears the bits under the lock and applies the visibilities on any bit, but
 * rebuilds the click listener only when the model bit or the invalidate-all bit is set.
 */
package cn.vellavio.ime.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import cn.vellavio.ime.R;
import cn.vellavio.ime.customskin.CustomKeyboardView;
import cn.vellavio.ime.customskin.KeyAnimationPlacerView;
import cn.vellavio.ime.customskin.KeyPreviewPlacerView;
import cn.vellavio.ime.customskin.MoreKeysPlacerView;
import cn.vellavio.ime.customskin.ToolbarItemView;
import cn.vellavio.ime.ui.CustomSkinsUi;
import cn.vellavio.keyboard.internal.KeyAnimationView;

public class ActivityCustomSkinBindingImpl extends ActivityCustomSkinBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Supplies slots 4 to 23. Slots 0 to 3 are tagged views: the root, a LinearLayout,
     * contentLayout and the icon ImageView.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tabs_view, 4);
        sViewsWithIds.put(R.id.pager, 5);
        sViewsWithIds.put(R.id.ime_bg, 6);
        sViewsWithIds.put(R.id.tool_cloud_layout, 7);
        sViewsWithIds.put(R.id.toolbar_bg, 8);
        sViewsWithIds.put(R.id.cloud, 9);
        sViewsWithIds.put(R.id.toolbar_layout, 10);
        sViewsWithIds.put(R.id.toolbar_hide, 11);
        sViewsWithIds.put(R.id.toolbar_settings, 12);
        sViewsWithIds.put(R.id.toolbar_translator, 13);
        sViewsWithIds.put(R.id.toolbar_ocr, 14);
        sViewsWithIds.put(R.id.toolbar_emoji, 15);
        sViewsWithIds.put(R.id.toolbar_floating, 16);
        sViewsWithIds.put(R.id.toolbar_zh, 17);
        sViewsWithIds.put(R.id.toolbar_en, 18);
        sViewsWithIds.put(R.id.toolbar_ug, 19);
        sViewsWithIds.put(R.id.custom_keyboard, 20);
        sViewsWithIds.put(R.id.preview_placer, 21);
        sViewsWithIds.put(R.id.anim_placer, 22);
        sViewsWithIds.put(R.id.more_keys_placer, 23);
    }
    @NonNull
    public final RelativeLayout mboundView0;
    @NonNull
    public final LinearLayout mboundView1;
    /**
     * Icon whose visibility and click listener are both bound.
     */
    @NonNull
    public final ImageView mboundView3;
    /**
     * One listener instance is reused across passes; only the model it targets is swapped.
     */
    public CustomSkinClickListener mUiIconClickAndroidViewViewOnClickListener;

    public ActivityCustomSkinBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 slots: 0 to 3 from tagged views plus the 20 ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    public ActivityCustomSkinBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observer slots: 0 for selectedIndex and 1 for the model, the reverse of the order in
        // which they are read.
        super(bindingComponent, root, 2
            , (KeyAnimationPlacerView) bindings[22]
            , (View) bindings[9]
            , (CustomKeyboardView) bindings[20]
            , (KeyAnimationView) bindings[6]
            , (RelativeLayout) bindings[2]
            , (MoreKeysPlacerView) bindings[23]
            , (ViewPager) bindings[5]
            , (KeyPreviewPlacerView) bindings[21]
            , (View) bindings[4]
            , (RelativeLayout) bindings[7]
            , (KeyAnimationView) bindings[8]
            , (ToolbarItemView) bindings[15]
            , (ToolbarItemView) bindings[18]
            , (ToolbarItemView) bindings[16]
            , (ToolbarItemView) bindings[11]
            , (LinearLayout) bindings[10]
            , (ToolbarItemView) bindings[14]
            , (ToolbarItemView) bindings[12]
            , (ToolbarItemView) bindings[13]
            , (ToolbarItemView) bindings[19]
            , (ToolbarItemView) bindings[17]
            );
        // Clears the tags mapBindings used to find these four views.
        this.contentLayout.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (ImageView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // The 0x4 bit forces the first pass to set the visibilities and the listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone suffices because both masks checked in executeBindings, 0x7 and 0x6,
                // include it.
                mDirtyFlags = 0x4L;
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
        // Only id 11 is accepted; other ids return false.
        if (11 == variableId) {
            setUi((CustomSkinsUi) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUi(@Nullable CustomSkinsUi Ui) {
        // Registers the model in slot 1, because slot 0 is reserved for selectedIndex.
        updateRegistration(1, Ui);
        this.mUi = Ui;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the ObservableInt read from the model, and slot 1 is the model itself.
        switch (localFieldId) {
            case 0 :
                return onChangeUiSelectedIndex((ObservableInt) object, fieldId);
            case 1 :
                return onChangeUi((CustomSkinsUi) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeUiSelectedIndex(ObservableInt UiSelectedIndex, int fieldId) {
        // Only field id 0 marks selectedIndex dirty; other ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeUi(CustomSkinsUi Ui, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Copying and zeroing under the lock lets changes made during the pass schedule another
        // pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int UiSelectedIndexGet0 = 0;
        ObservableInt UiSelectedIndex = null;
        int UiSelectedIndexGetInt0UiSelectedIndexGet0CnIzdaxImeRIdHideViewVISIBLEUiSelectedIndexGet0VISIBLE = 0;
        CustomSkinsUi Ui = mUi;
        boolean JavaLangObjectNullUiIntUi = false;
        CustomSkinClickListener UiIconClickListener = null;

        if ((dirtyFlags & 0x7L) != 0) {
            if (Ui != null) {
                // read Ui.selectedIndex
                UiSelectedIndex = Ui.selectedIndex;
            }
            // Re-registers slot 0 each pass so a replaced selectedIndex object is observed. With a
            // null model, the index stays 0.
            updateRegistration(0, UiSelectedIndex);
            if (UiSelectedIndex != null) {
                // read Ui.selectedIndex.get()
                UiSelectedIndexGet0 = UiSelectedIndex.get();
            }


            // read Ui.selectedIndex.get() == 0
            JavaLangObjectNullUiIntUi = (UiSelectedIndexGet0) == (0);
            if ((dirtyFlags & 0x7L) != 0) {
                if(JavaLangObjectNullUiIntUi) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            // Index 0 hides the icon (8 is View.GONE); any other index shows it (0 is
            // View.VISIBLE).
            if(JavaLangObjectNullUiIntUi) {
                    UiSelectedIndexGetInt0UiSelectedIndexGet0CnIzdaxImeRIdHideViewVISIBLEUiSelectedIndexGet0VISIBLE = 8;
            }
            else {
                    UiSelectedIndexGetInt0UiSelectedIndexGet0CnIzdaxImeRIdHideViewVISIBLEUiSelectedIndexGet0VISIBLE = 0;
            }
        }
        // Only the model bit or the invalidate-all bit (0x2, 0x4) rebuilds the listener. A
        // selectedIndex change sets only 0x1, and 0x1 & 0x6 is 0, so the listener is left alone.
        if ((dirtyFlags & 0x6L) != 0) {
            // With a null model the listener stays null, and the icon's click handler is cleared
            // below.
            if (Ui != null) {
                if (mUiIconClickAndroidViewViewOnClickListener == null) {
                    mUiIconClickAndroidViewViewOnClickListener = new CustomSkinClickListener();
                }
                // setValue returns the same instance, now pointing at the current model.
                UiIconClickListener = mUiIconClickAndroidViewViewOnClickListener.setValue(Ui);
            }
        }
        // For index 0, the content layout gets 0 (VISIBLE) and the icon gets GONE.
        if ((dirtyFlags & 0x7L) != 0) {
            // the raw value of selectedIndex is applied as the visibility
            this.contentLayout.setVisibility(UiSelectedIndexGet0);
            this.mboundView3.setVisibility(UiSelectedIndexGetInt0UiSelectedIndexGet0CnIzdaxImeRIdHideViewVISIBLEUiSelectedIndexGet0VISIBLE);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.mboundView3.setOnClickListener(UiIconClickListener);
        }
    }
    /**
     * Forwards icon clicks to the model's onImageClicked. Keeping the model in a mutable field
     * lets one instance follow each setUi.
     */
    public static class CustomSkinClickListener implements View.OnClickListener{
        public CustomSkinsUi value;
        public CustomSkinClickListener setValue(CustomSkinsUi value) {
            this.value = value;
            // Returning null for a null model makes setOnClickListener clear the handler, instead
            // of installing one whose onClick would call through null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(View view) {
            this.value.onImageClicked(view);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Ui.selectedIndex
        flag 1 (0x2L): Ui
        flag 2 (0x4L): invalidate all
        flags 3-4 (0x8L, 0x10L): Ui.selectedIndex.get() == 0
    flag mapping end*/
}
