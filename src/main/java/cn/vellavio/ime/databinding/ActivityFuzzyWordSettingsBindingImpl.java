/*
 * Binds the fuzzy-word settings layout to a FuzzyWordsSettingsUi model; the only value the model
 * drives is the root LinearLayout's layout direction. A static table maps 82 view ids to slots 1
 * to 82 of a bindings array, and the constructor fills that array through mapBindings, casts each
 * slot into the base class's fields and keeps slot 0 as the root. Model changes arrive through
 * setUi or through observer callbacks into onFieldChange, each of which ORs a bit into mDirtyFlags
 * under the object's lock and schedules a rebind. executeBindings then snapshots and clears those
 * bits, re-reads ui.isChinese and sets the direction.
 */
package cn.vellavio.ime.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.vellavio.ime.R;

public class ActivityFuzzyWordSettingsBindingImpl extends ActivityFuzzyWordSettingsBinding  {

    /**
     * Null because the layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each R.id value to its slot in the bindings array. Slot 0 is left out because the root
     * is reached directly, so the highest slot here is 82.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fuzzy_settings, 1);
        sViewsWithIds.put(R.id.tv_fuzzy_swich, 2);
        sViewsWithIds.put(R.id.check_fuzzy, 3);
        sViewsWithIds.put(R.id.linear_shengmu, 4);
        sViewsWithIds.put(R.id.fuzzy_title, 5);
        sViewsWithIds.put(R.id.relative_zh_z, 6);
        sViewsWithIds.put(R.id.fuzzy_zh_z, 7);
        sViewsWithIds.put(R.id.check_zh_z, 8);
        sViewsWithIds.put(R.id.fuzzhy_view03, 9);
        sViewsWithIds.put(R.id.relative_sh_s, 10);
        sViewsWithIds.put(R.id.fuzzy_sh_s, 11);
        sViewsWithIds.put(R.id.check_sh_s, 12);
        sViewsWithIds.put(R.id.fuzzy_view04, 13);
        sViewsWithIds.put(R.id.relative_ch_c, 14);
        sViewsWithIds.put(R.id.fuzzy_ch_c, 15);
        sViewsWithIds.put(R.id.check_ch_c, 16);
        sViewsWithIds.put(R.id.fuzzy_view05, 17);
        sViewsWithIds.put(R.id.relative_k_g, 18);
        sViewsWithIds.put(R.id.fuzzy_k_g, 19);
        sViewsWithIds.put(R.id.check_k_g, 20);
        sViewsWithIds.put(R.id.fuzzy_view06, 21);
        sViewsWithIds.put(R.id.relative_f_h, 22);
        sViewsWithIds.put(R.id.fuzzy_f_h, 23);
        sViewsWithIds.put(R.id.check_f_h, 24);
        sViewsWithIds.put(R.id.fuzzy_view07, 25);
        sViewsWithIds.put(R.id.relative_n_l, 26);
        sViewsWithIds.put(R.id.fuzzy_n_l, 27);
        sViewsWithIds.put(R.id.check_n_l, 28);
        sViewsWithIds.put(R.id.fuzzy_view08, 29);
        sViewsWithIds.put(R.id.relative_l_r, 30);
        sViewsWithIds.put(R.id.fuzzy_l_r, 31);
        sViewsWithIds.put(R.id.check_l_r, 32);
        sViewsWithIds.put(R.id.fuzzy_view09, 33);
        sViewsWithIds.put(R.id.linear_yunmu, 34);
        sViewsWithIds.put(R.id.fuzzy_yunmu_title, 35);
        sViewsWithIds.put(R.id.relative_ang_an, 36);
        sViewsWithIds.put(R.id.fuzzy_ang_an, 37);
        sViewsWithIds.put(R.id.check_ang_an, 38);
        sViewsWithIds.put(R.id.fuzzhy_view13, 39);
        sViewsWithIds.put(R.id.relative_eng_en, 40);
        sViewsWithIds.put(R.id.fuzzy_eng_en, 41);
        sViewsWithIds.put(R.id.check_eng_en, 42);
        sViewsWithIds.put(R.id.fuzzy_view14, 43);
        sViewsWithIds.put(R.id.relative_ing_in, 44);
        sViewsWithIds.put(R.id.fuzzy_ing_in, 45);
        sViewsWithIds.put(R.id.check_ing_in, 46);
        sViewsWithIds.put(R.id.fuzzy_view15, 47);
        sViewsWithIds.put(R.id.relative_iang_ian, 48);
        sViewsWithIds.put(R.id.fuzzy_iang_ian, 49);
        sViewsWithIds.put(R.id.check_iang_ian, 50);
        sViewsWithIds.put(R.id.fuzzy_view16, 51);
        sViewsWithIds.put(R.id.relative_uang_uan, 52);
        sViewsWithIds.put(R.id.fuzzy_uang_uan, 53);
        sViewsWithIds.put(R.id.check_uang_uan, 54);
        sViewsWithIds.put(R.id.fuzzy_view17, 55);
        sViewsWithIds.put(R.id.relative_an_ai, 56);
        sViewsWithIds.put(R.id.fuzzy_an_ai, 57);
        sViewsWithIds.put(R.id.check_an_ai, 58);
        sViewsWithIds.put(R.id.fuzzy_view18, 59);
        sViewsWithIds.put(R.id.relative_un_ong, 60);
        sViewsWithIds.put(R.id.fuzzy_un_ong, 61);
        sViewsWithIds.put(R.id.check_un_ong, 62);
        sViewsWithIds.put(R.id.fuzzy_view19, 63);
        sViewsWithIds.put(R.id.linear_pinyin, 64);
        sViewsWithIds.put(R.id.fuzzy_pinyin_title, 65);
        sViewsWithIds.put(R.id.relative_hui_fei, 66);
        sViewsWithIds.put(R.id.fuzzy_hui_fei, 67);
        sViewsWithIds.put(R.id.check_hui_fei, 68);
        sViewsWithIds.put(R.id.fuzzhy_view23, 69);
        sViewsWithIds.put(R.id.relative_hu_fu, 70);
        sViewsWithIds.put(R.id.fuzzy_hu_fu, 71);
        sViewsWithIds.put(R.id.check_hu_fu, 72);
        sViewsWithIds.put(R.id.fuzzy_view24, 73);
        sViewsWithIds.put(R.id.relative_huang_wang, 74);
        sViewsWithIds.put(R.id.fuzzy_huang_wang, 75);
        sViewsWithIds.put(R.id.check_huang_wang, 76);
        sViewsWithIds.put(R.id.fuzzy_view25, 77);
        sViewsWithIds.put(R.id.relative_feng_hong, 78);
        sViewsWithIds.put(R.id.fuzzy_feng_hong, 79);
        sViewsWithIds.put(R.id.check_feng_hong, 80);
        sViewsWithIds.put(R.id.fuzzy_view26, 81);
        sViewsWithIds.put(R.id.linear_reset, 82);
    }
    /**
     * The root view from slot 0, and the only view whose property the binding writes.
     */
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    /* dirty flags, guarded by this:
        flag 0 (0x1L): ui
        flag 1 (0x2L): ui.isChinese
        flag 2 (0x4L): invalidate all
        flag 3 (0x8L): ui.isChinese.get() is false
        flag 4 (0x10L): ui.isChinese.get() is true
    */
    public long mDirtyFlags = -1L;

    /**
     * Public entry point. mapBindings walks the view tree under root and fills an 83-slot array
     * (one more than the highest slot in sViewsWithIds) before delegating to the array
     * constructor.
     */
    public ActivityFuzzyWordSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 83, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot into the base class's argument order; for example, checkAnAi comes from
     * bindings[58], the slot that sViewsWithIds gives R.id.check_an_ai. The superclass is told of
     * 2 local observable fields: 0 for the model and 1 for its isChinese flag.
     */
    public ActivityFuzzyWordSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.SwitchCompat) bindings[58]
            , (androidx.appcompat.widget.SwitchCompat) bindings[38]
            , (androidx.appcompat.widget.SwitchCompat) bindings[16]
            , (androidx.appcompat.widget.SwitchCompat) bindings[42]
            , (androidx.appcompat.widget.SwitchCompat) bindings[24]
            , (androidx.appcompat.widget.SwitchCompat) bindings[80]
            , (androidx.appcompat.widget.SwitchCompat) bindings[3]
            , (androidx.appcompat.widget.SwitchCompat) bindings[72]
            , (androidx.appcompat.widget.SwitchCompat) bindings[76]
            , (androidx.appcompat.widget.SwitchCompat) bindings[68]
            , (androidx.appcompat.widget.SwitchCompat) bindings[50]
            , (androidx.appcompat.widget.SwitchCompat) bindings[46]
            , (androidx.appcompat.widget.SwitchCompat) bindings[20]
            , (androidx.appcompat.widget.SwitchCompat) bindings[32]
            , (androidx.appcompat.widget.SwitchCompat) bindings[28]
            , (androidx.appcompat.widget.SwitchCompat) bindings[12]
            , (androidx.appcompat.widget.SwitchCompat) bindings[54]
            , (androidx.appcompat.widget.SwitchCompat) bindings[62]
            , (androidx.appcompat.widget.SwitchCompat) bindings[8]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[39]
            , (android.view.View) bindings[69]
            , (android.widget.TextView) bindings[57]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[79]
            , (android.widget.TextView) bindings[71]
            , (android.widget.TextView) bindings[75]
            , (android.widget.TextView) bindings[67]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[65]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[53]
            , (android.widget.TextView) bindings[61]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[21]
            , (android.view.View) bindings[25]
            , (android.view.View) bindings[29]
            , (android.view.View) bindings[33]
            , (android.view.View) bindings[43]
            , (android.view.View) bindings[47]
            , (android.view.View) bindings[51]
            , (android.view.View) bindings[55]
            , (android.view.View) bindings[59]
            , (android.view.View) bindings[63]
            , (android.view.View) bindings[73]
            , (android.view.View) bindings[77]
            , (android.view.View) bindings[81]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[64]
            , (android.widget.LinearLayout) bindings[82]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.RelativeLayout) bindings[56]
            , (android.widget.RelativeLayout) bindings[36]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[40]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.RelativeLayout) bindings[78]
            , (android.widget.RelativeLayout) bindings[70]
            , (android.widget.RelativeLayout) bindings[74]
            , (android.widget.RelativeLayout) bindings[66]
            , (android.widget.RelativeLayout) bindings[48]
            , (android.widget.RelativeLayout) bindings[44]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[30]
            , (android.widget.RelativeLayout) bindings[26]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[52]
            , (android.widget.RelativeLayout) bindings[60]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's plain view tag once mapBindings has used it to find the view.
        this.mboundView0.setTag(null);
        // Attaches this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // Sets the invalidate-all bit and schedules a pass, so the layout direction is applied on
        // the first rebind even if setUi is never called. With no model, that pass gives
        // right-to-left on API 17 and later.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is a plain assignment rather than an OR. Since 0x4 falls inside the 0x7
                // mask checked in executeBindings, the full pass already covers any earlier
                // pending bits.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // After construction, only bits 0x1, 0x2 and 0x4 ever reach this field. Bits 0x8 and
            // 0x10 are set only on the local copy in executeBindings, so a finished pass leaves
            // this at zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id other than the model's leaves the binding untouched and reports false, telling
        // the caller the variable does not belong to this layout.
        boolean variableSet = true;
        // 11 is the BR id of the ui variable
        if (11 == variableId) {
            setUi((cn.vellavio.ime.ui.FuzzyWordsSettingsUi) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUi(@Nullable cn.vellavio.ime.ui.FuzzyWordsSettingsUi Ui) {
        // Moves the observer in local slot 0 to the new model and drops the listener on the
        // previous one; a null model just removes it.
        updateRegistration(0, Ui);
        this.mUi = Ui;
        synchronized(this) {
            // Flag 0x1 makes the next pass re-read isChinese from the new model and move the
            // slot-1 observer onto it.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners on this binding that property 11 changed, then schedules the pass.
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration: 0 for the model, 1 for its
        // isChinese observable. Unknown slots return false, so no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeUi((cn.vellavio.ime.ui.FuzzyWordsSettingsUi) object, fieldId);
            case 1 :
                return onChangeUiIsChinese((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeUi(cn.vellavio.ime.ui.FuzzyWordsSettingsUi Ui, int fieldId) {
        // fieldId 0 is the notification for a change of the whole object. A change to a single
        // named property of the model is ignored here, since the pass reads only isChinese and
        // that has its own observer in slot 1.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeUiIsChinese(androidx.databinding.ObservableBoolean UiIsChinese, int fieldId) {
        // ObservableBoolean.set notifies with field id 0, so a toggle of isChinese lands here and
        // sets flag 0x2.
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
        // Example: after setUi with a model whose isChinese is false, the flags hold 0x1. Since
        // 0x1 & 0x7 is nonzero, the value unboxes to 0 and the root becomes right-to-left. A later
        // isChinese.set(true) sets 0x2, and the next pass makes the root left-to-right.
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and then clearing under the lock means a change arriving while the pass runs
            // sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableBoolean uiIsChinese = null;
        // mUi is read outside the lock, but a setUi racing with this pass still sets 0x1 and
        // causes a further pass.
        cn.vellavio.ime.ui.FuzzyWordsSettingsUi ui = mUi;
        int androidxDatabindingViewDataBindingSafeUnboxUiIsChineseInt0 = 0;

        // Mask 0x7 covers the model, its isChinese flag and invalidate-all; any one of them
        // triggers a re-read of the value.
        if ((dirtyFlags & 0x7L) != 0) {



                // With no model, uiIsChinese stays null and the value falls back to 0.
                if (ui != null) {
                    // read ui.isChinese
                    uiIsChinese = ui.isChinese;
                }
                // Re-registering slot 1 on every pass keeps the observer on whichever
                // ObservableBoolean the current model holds, and detaches it when there is no
                // model.
                updateRegistration(1, uiIsChinese);


                if (uiIsChinese != null) {
                    // read ui.isChinese.get()
                    androidxDatabindingViewDataBindingSafeUnboxUiIsChineseInt0 = uiIsChinese.get() ? 1 : 0;
                }

            // These branch bits go only into the local copy and never into mDirtyFlags.
            if((dirtyFlags & 0x7L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxUiIsChineseInt0 != 0) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
        }
        // setLayoutDirection needs API 17
        if ((dirtyFlags & 0x7L) != 0 && ViewDataBinding.getBuildSdkInt() >= 17) {
            // isChinese true gives LAYOUT_DIRECTION_LTR; false gives LAYOUT_DIRECTION_RTL.
            // On builds below 17 the direction is not changed.
            this.mboundView0.setLayoutDirection(androidxDatabindingViewDataBindingSafeUnboxUiIsChineseInt0 != 0 ? View.LAYOUT_DIRECTION_LTR : View.LAYOUT_DIRECTION_RTL);
        }
    }
}
