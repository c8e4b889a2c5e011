/*
 * Binds a settings screen's views to an AppSettingUi model through Android data binding. The
 * constructor pulls views out of a 53-slot array built by mapBindings, clears their tags, creates
 * two click callbacks and calls invalidateAll to schedule the first bind. Setters and observable
 * change callbacks only set bits in mDirtyFlags and request a rebind. executeBindings later takes
 * and clears those bits and updates only the views whose inputs changed. Bit 0x1 tracks
 * Ui.flagEnabled, 0x2 the Ui itself, 0x4 Ui.isChinese and 0x8 a full invalidation.
 */
package cn.vellavio.ime.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.vellavio.ime.R;

import unnamed.ClickHandler;

public class ActivityAppSettingsBindingImpl extends ActivityAppSettingsBinding implements ClickHandler.ClickCallback {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the layout ids of views that this class never addresses by expression to their slots in
     * the bindings array, 15 through 52. Slots 0 to 14 belong to views this class reaches
     * directly, such as rootLayout at 0 and headerLayout at 1. Since the highest slot is 52, the
     * constructor asks mapBindings for 53 entries.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.container, 15);
        sViewsWithIds.put(R.id.avatar_layout, 16);
        sViewsWithIds.put(R.id.iv_head, 17);
        sViewsWithIds.put(R.id.tv_name, 18);
        sViewsWithIds.put(R.id.tv_des, 19);
        sViewsWithIds.put(R.id.btn_log_out, 20);
        sViewsWithIds.put(R.id.rl_settings, 21);
        sViewsWithIds.put(R.id.tv_auto_cap, 22);
        sViewsWithIds.put(R.id.auto_cap_summary, 23);
        sViewsWithIds.put(R.id.check_auto_cap, 24);
        sViewsWithIds.put(R.id.view01, 25);
        sViewsWithIds.put(R.id.use_double_space_period, 26);
        sViewsWithIds.put(R.id.use_double_space_period_summary, 27);
        sViewsWithIds.put(R.id.check_double_space, 28);
        sViewsWithIds.put(R.id.view02, 29);
        sViewsWithIds.put(R.id.tv_vibration, 30);
        sViewsWithIds.put(R.id.check_vibration, 31);
        sViewsWithIds.put(R.id.view03, 32);
        sViewsWithIds.put(R.id.tv_calculator, 33);
        sViewsWithIds.put(R.id.check_calculator, 34);
        sViewsWithIds.put(R.id.view_calculator, 35);
        sViewsWithIds.put(R.id.tv_sound, 36);
        sViewsWithIds.put(R.id.check_sound, 37);
        sViewsWithIds.put(R.id.view04, 38);
        sViewsWithIds.put(R.id.tv_fuzzy, 39);
        sViewsWithIds.put(R.id.view19, 40);
        sViewsWithIds.put(R.id.tv_suggest, 41);
        sViewsWithIds.put(R.id.view05, 42);
        sViewsWithIds.put(R.id.rl_switch_language, 43);
        sViewsWithIds.put(R.id.tv_language, 44);
        sViewsWithIds.put(R.id.tv_switch_language, 45);
        sViewsWithIds.put(R.id.view06, 46);
        sViewsWithIds.put(R.id.tv_shortcuts, 47);
        sViewsWithIds.put(R.id.view07, 48);
        sViewsWithIds.put(R.id.tv_replaceText, 49);
        sViewsWithIds.put(R.id.view27, 50);
        sViewsWithIds.put(R.id.tv_experience_mode, 51);
        sViewsWithIds.put(R.id.experience_mode_summary, 52);
    }
    // views
    @NonNull
    public final android.widget.ImageView arrowView1;
    @NonNull
    public final android.widget.ImageView arrowView2;
    @NonNull
    public final android.widget.ImageView arrowView3;
    @NonNull
    public final android.widget.RelativeLayout headerLayout;
    @NonNull
    public final android.widget.ImageView arrowView4;
    @NonNull
    public final android.widget.ImageView arrowView6;
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    @NonNull
    public final android.widget.RelativeLayout rowLayout1;
    @NonNull
    public final android.widget.RelativeLayout rowLayout2;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener mCallback1;
    /**
     * mCallback1 and mCallback2 both route clicks to _internalCallbackOnClick, with source ids 1
     * and 2. They are attached to views only on a pass where executeBindings sees the 0x8 bit.
     */
    @Nullable
    public final android.view.View.OnClickListener mCallback2;

    public ActivityAppSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Builds the view array for this root with 53 slots and hands it to the array constructor
        // below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 53, sIncludes, sViewsWithIds));
    }
    public ActivityAppSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 3 as the local field count, matching the three observable slots given to
        // updateRegistration: 0 for Ui.flagEnabled, 1 for the Ui and 2 for Ui.isChinese. The casts
        // take views by slot, so a slot holding a different view type fails here with
        // ClassCastException.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[23]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.TextView) bindings[20]
            , (androidx.appcompat.widget.SwitchCompat) bindings[24]
            , (androidx.appcompat.widget.SwitchCompat) bindings[34]
            , (androidx.appcompat.widget.SwitchCompat) bindings[28]
            , (androidx.appcompat.widget.SwitchCompat) bindings[37]
            , (androidx.appcompat.widget.SwitchCompat) bindings[31]
            , (androidx.core.widget.NestedScrollView) bindings[15]
            , (android.widget.TextView) bindings[52]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[43]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[51]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.view.View) bindings[25]
            , (android.view.View) bindings[29]
            , (android.view.View) bindings[32]
            , (android.view.View) bindings[38]
            , (android.view.View) bindings[42]
            , (android.view.View) bindings[46]
            , (android.view.View) bindings[48]
            , (android.view.View) bindings[40]
            , (android.view.View) bindings[50]
            , (android.view.View) bindings[35]
            );
        // Clears the tag of each view reached directly; setRootTag then ties the root view to this
        // binding.
        this.experienceArrow.setTag(null);
        this.arrowView1 = (android.widget.ImageView) bindings[10];
        this.arrowView1.setTag(null);
        this.arrowView2 = (android.widget.ImageView) bindings[12];
        this.arrowView2.setTag(null);
        this.arrowView3 = (android.widget.ImageView) bindings[14];
        this.arrowView3.setTag(null);
        this.headerLayout = (android.widget.RelativeLayout) bindings[1];
        this.headerLayout.setTag(null);
        this.arrowView4 = (android.widget.ImageView) bindings[5];
        this.arrowView4.setTag(null);
        this.arrowView6 = (android.widget.ImageView) bindings[7];
        this.arrowView6.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.rowLayout1 = (android.widget.RelativeLayout) bindings[2];
        this.rowLayout1.setTag(null);
        this.rowLayout2 = (android.widget.RelativeLayout) bindings[3];
        this.rowLayout2.setTag(null);
        this.layoutFuzzyWords.setTag(null);
        this.layoutRecWords.setTag(null);
        this.layoutReplaceText.setTag(null);
        this.layoutShortcuts.setTag(null);
        this.layoutPrivacy.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new ClickHandler(this, 2);
        // Each ClickHandler carries this binding and a source id, and _internalCallbackOnClick
        // switches on that id.
        mCallback1 = new ClickHandler(this, 1);
        // Replaces the all-ones initial value of mDirtyFlags with 0x8 alone and requests the first
        // rebind. 0x8 falls inside every mask executeBindings tests, so the first pass sets
        // visibility, arrows, layout direction and listeners.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the 0x8 left by invalidateAll, means executeBindings still
            // has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x8 alone is enough: masks 0xb and 0xe and the
                // listener check all include it.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only variable id 11 is handled here, and any other id returns false to tell the caller
        // the variable was not taken. For id 11, a value that is not an AppSettingUi fails with
        // ClassCastException at the cast.
        boolean variableSet = true;
        // 11 is the id of the "ui" variable
        if (11 == variableId) {
            setUi((cn.vellavio.ime.ui.AppSettingUi) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUi(@Nullable cn.vellavio.ime.ui.AppSettingUi Ui) {
        // Registers the new Ui in observable slot 1 before storing it, so that later whole-object
        // changes reach onUiChanged.
        updateRegistration(1, Ui);
        this.mUi = Ui;
        synchronized(this) {
            // Bit 0x2 lies in both 0xb and 0xe, so a new Ui refreshes visibility and arrows
            // together. Listeners, which need 0x8, are left alone because they read mUi when a
            // click happens.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that was given to updateRegistration. Each handler sets its
        // dirty bit and returns true only for field id 0; a change reported under any other field
        // id is ignored and returns false.
        switch (localFieldId) {
            case 0 :
                return onAutoCapChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onUiChanged((cn.vellavio.ime.ui.AppSettingUi) object, fieldId);
            case 2 :
                return onOptionChanged((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Slot 0 is registered with Ui.flagEnabled in executeBindings, so this sets bit 0x1, which
     * only the visibility mask 0xb contains.
     */
    public final boolean onAutoCapChanged(androidx.databinding.ObservableBoolean mAutoCapObject, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onUiChanged(cn.vellavio.ime.ui.AppSettingUi Ui, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 holds Ui.isChinese, so bit 0x4 reruns only the arrow and layout-direction part (mask
     * 0xe) and leaves visibility alone.
     */
    public final boolean onOptionChanged(androidx.databinding.ObservableBoolean mOptionObject, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the flags under the lock, so a change arriving during this pass
            // sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.vellavio.ime.ui.AppSettingUi Ui = mUi;
        int optionInt = 0;
        androidx.databinding.ObservableBoolean UiIsChinese = null;
        android.graphics.drawable.Drawable arrowView5Drawable = null;
        int UiFlagEnabledViewVISIBLEVISIBLEGONE = 0;
        android.graphics.drawable.Drawable arrowView1Drawable = null;
        android.graphics.drawable.Drawable arrowView2Drawable = null;
        android.graphics.drawable.Drawable arrowView3Drawable = null;
        android.graphics.drawable.Drawable arrowView4Drawable = null;
        android.graphics.drawable.Drawable arrowView6Drawable = null;

        if ((dirtyFlags & 0xfL) != 0) {
                // 0xb = 0x1 | 0x2 | 0x8, meaning flagEnabled, the Ui or a full invalidation
                // changed. For example, a change in isChinese alone gives 0x4, and 0x4 & 0xb = 0,
                // so this block and the visibility updates below are skipped.
                if ((dirtyFlags & 0xbL) != 0) {
                        androidx.databinding.ObservableBoolean UiFlagEnabled = null;
                        if (Ui != null) {
                            // read Ui.flagEnabled
                            UiFlagEnabled = Ui.flagEnabled;
                        }
                        // Registering again on every pass moves the slot-0 observer to the current
                        // Ui's flagEnabled once the Ui has been replaced.
                        updateRegistration(0, UiFlagEnabled);

                        // read Ui.flagEnabled.get()
                        boolean UiFlagEnabledValue = false;
                        // A null Ui or a null flagEnabled counts as false, which hides the rows.
                        if (UiFlagEnabled != null) {
                            UiFlagEnabledValue = UiFlagEnabled.get();
                        }
                    if((dirtyFlags & 0xbL) != 0) {
                        if(UiFlagEnabledValue) {
                                dirtyFlags |= 0x200L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                        }
                    }
                    // true gives View.VISIBLE and false gives View.GONE, so hidden rows take no
                    // space in the layout.
                    UiFlagEnabledViewVISIBLEVISIBLEGONE = ((UiFlagEnabledValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }

                // 0xe = 0x2 | 0x4 | 0x8, meaning the Ui, isChinese or a full invalidation changed.
                if ((dirtyFlags & 0xeL) != 0) {
                        if (Ui != null) {
                            // read Ui.isChinese
                            UiIsChinese = Ui.isChinese;
                        }
                        updateRegistration(2, UiIsChinese);

                        // 1 selects the right-to-left layout direction and right arrows
                        if (UiIsChinese != null) {
                            optionInt = ((UiIsChinese.get()) ? (1) : (0));
                        }
                    if((dirtyFlags & 0xeL) != 0) {
                        if(optionInt != 0) {
                                dirtyFlags |= 0x20L;
                                dirtyFlags |= 0x80L;
                                dirtyFlags |= 0x800L;
                                dirtyFlags |= 0x2000L;
                                dirtyFlags |= 0x8000L;
                                dirtyFlags |= 0x20000L;
                                dirtyFlags |= 0x80000L;
                        }
                        else {
                                dirtyFlags |= 0x10L;
                                dirtyFlags |= 0x40L;
                                dirtyFlags |= 0x400L;
                                dirtyFlags |= 0x1000L;
                                dirtyFlags |= 0x4000L;
                                dirtyFlags |= 0x10000L;
                                dirtyFlags |= 0x40000L;
                        }
                    }

                    // With a null Ui or a null isChinese, optionInt stays 0, which gives left
                    // arrows here and direction 0 below. Each drawable is loaded through
                    // AppCompatResources with its own view's context.
                    arrowView1Drawable = ((optionInt != 0) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(arrowView1.getContext(), R.drawable.setting_right_arrow)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(arrowView1.getContext(), R.drawable.setting_left_arrow)));

                    arrowView4Drawable = ((optionInt != 0) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(arrowView4.getContext(), R.drawable.setting_right_arrow)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(arrowView4.getContext(), R.drawable.setting_left_arrow)));

                    arrowView5Drawable = ((optionInt != 0) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(experienceArrow.getContext(), R.drawable.setting_right_arrow)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(experienceArrow.getContext(), R.drawable.setting_left_arrow)));

                    arrowView3Drawable = ((optionInt != 0) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(arrowView3.getContext(), R.drawable.setting_right_arrow)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(arrowView3.getContext(), R.drawable.setting_left_arrow)));

                    arrowView6Drawable = ((optionInt != 0) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(arrowView6.getContext(), R.drawable.setting_right_arrow)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(arrowView6.getContext(), R.drawable.setting_left_arrow)));

                    arrowView2Drawable = ((optionInt != 0) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(arrowView2.getContext(), R.drawable.setting_right_arrow)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(arrowView2.getContext(), R.drawable.setting_left_arrow)));
                }
        }
        // Arrows and direction are written only when a 0xe bit is set. As a result, the null
        // drawables set at the start of this method never overwrite the views on a pass that
        // skipped computing them.
        if ((dirtyFlags & 0xeL) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.experienceArrow, arrowView5Drawable);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.arrowView1, arrowView1Drawable);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.arrowView2, arrowView2Drawable);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.arrowView3, arrowView3Drawable);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.arrowView4, arrowView4Drawable);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.arrowView6, arrowView6Drawable);
            // setLayoutDirection exists only from API 17, so older devices keep their default
            // direction. The values 0 and 1 are View.LAYOUT_DIRECTION_LTR and
            // LAYOUT_DIRECTION_RTL.
            if(getBuildSdkInt() >= 17) {
                    this.rootLayout.setLayoutDirection(optionInt);
            }
        }
        // Applies one visibility value to the header, both row layouts and four feature layouts.
        // layoutShortcuts is not in this list, so it keeps whatever visibility it already has,
        // whatever flagEnabled is.
        if ((dirtyFlags & 0xbL) != 0) {
            this.headerLayout.setVisibility(UiFlagEnabledViewVISIBLEVISIBLEGONE);
            this.rowLayout1.setVisibility(UiFlagEnabledViewVISIBLEVISIBLEGONE);
            this.rowLayout2.setVisibility(UiFlagEnabledViewVISIBLEVISIBLEGONE);
            this.layoutFuzzyWords.setVisibility(UiFlagEnabledViewVISIBLEVISIBLEGONE);
            this.layoutRecWords.setVisibility(UiFlagEnabledViewVISIBLEVISIBLEGONE);
            this.layoutReplaceText.setVisibility(UiFlagEnabledViewVISIBLEVISIBLEGONE);
            this.layoutPrivacy.setVisibility(UiFlagEnabledViewVISIBLEVISIBLEGONE);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The ids cross over: layoutShortcuts gets id 2 (openShortCutsGroups) and layoutPrivacy
            // gets id 1 (openPrivacySettings).
            this.layoutShortcuts.setOnClickListener(mCallback2);
            this.layoutPrivacy.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Reads mUi at click time, so a Ui set after binding still receives the click. With no Ui
        // the click does nothing, and any source id other than 1 or 2 is ignored.
        if (sourceId == 1) {
            cn.vellavio.ime.ui.AppSettingUi Ui = mUi;
            if (Ui != null) {
                Ui.openPrivacySettings();
            }
        } else if (sourceId == 2) {
            cn.vellavio.ime.ui.AppSettingUi Ui = mUi;
            if (Ui != null) {
                Ui.openShortCutsGroups();
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
