/*
 * Keeps the two-step app-setup screen in step with an AppSetupUi model. Views are located once in
 * the constructor. A new model, or a change to its tabIndex or stepIndex, sets bits in
 * mDirtyFlags, and executeBindings later turns those bits into view updates. Bit 0x1 means a new
 * model, 0x2 a tab change, 0x4 a step change and 0x8 the full pass queued by invalidateAll. Taps
 * come back through _internalCallbackOnClick, keyed by the id each ClickHandler was built with,
 * and either advance the step or pick a tab on the model; if the model reports that change, the
 * resulting bit leads to another pass.
 */
package cn.vellavio.ime.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import cn.vellavio.ime.R;
import cn.vellavio.ime.ui.AppSetupUi;

public class ActivityAppSetupBindingImpl extends ActivityAppSetupBinding implements unnamed.ClickHandler.ClickCallback {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with no expression of their own are found by id and placed at fixed slots 10 to 13
        // of the bindings array; for example R.id.iv_logo lands in slot 10, which the constructor
        // hands to the superclass as its first view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_logo, 10);
        sViewsWithIds.put(R.id.rl_language, 11);
        sViewsWithIds.put(R.id.loading_container, 12);
        sViewsWithIds.put(R.id.progressBar, 13);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout rootLayout;
    @NonNull
    public final android.widget.TextView backText;
    @NonNull
    public final android.widget.TextView nextText;
    @NonNull
    public final android.widget.TextView firstStepText;
    @NonNull
    public final android.widget.ImageView firstStepArrow;
    @NonNull
    public final android.widget.TextView secondStepText;
    @NonNull
    public final android.widget.ImageView secondStepArrow;
    @NonNull
    public final android.widget.TextView initText;
    @Nullable
    public final android.view.View.OnClickListener mboundView1MClickAndroidViewViewOnClickListener;
    @Nullable
    public final android.view.View.OnClickListener mboundView2MClickAndroidViewViewOnClickListener;
    @Nullable
    public final android.view.View.OnClickListener mboundView3MClickAndroidViewViewOnClickListener;
    @Nullable
    public final android.view.View.OnClickListener mboundView4MClickAndroidViewViewOnClickListener;
    @Nullable
    public final android.view.View.OnClickListener mboundView5MClickAndroidViewViewOnClickListener;

    public ActivityAppSetupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 14-slot array: slots 0 to 9 hold the views tagged in the layout, and
        // slots 10 to 13 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    public ActivityAppSetupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots; slot 0 holds the AppSetupUi registered in
        // setUi. Each cast must match the view type at that slot, or construction throws
        // ClassCastException.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.ProgressBar) bindings[13]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[11]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Each tag is cleared once the view sits in the bindings array; topLayout and
        // middleLayout, held by the superclass, are cleared the same way below.
        this.rootLayout.setTag(null);
        this.backText = (android.widget.TextView) bindings[1];
        this.backText.setTag(null);
        this.nextText = (android.widget.TextView) bindings[2];
        this.nextText.setTag(null);
        this.firstStepText = (android.widget.TextView) bindings[4];
        this.firstStepText.setTag(null);
        this.firstStepArrow = (android.widget.ImageView) bindings[5];
        this.firstStepArrow.setTag(null);
        this.secondStepText = (android.widget.TextView) bindings[7];
        this.secondStepText.setTag(null);
        this.secondStepArrow = (android.widget.ImageView) bindings[8];
        this.secondStepArrow.setTag(null);
        this.initText = (android.widget.TextView) bindings[9];
        this.initText.setTag(null);
        this.topLayout.setTag(null);
        this.middleLayout.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mboundView5MClickAndroidViewViewOnClickListener = new unnamed.ClickHandler(this, 5);
        mboundView4MClickAndroidViewViewOnClickListener = new unnamed.ClickHandler(this, 4);
        mboundView1MClickAndroidViewViewOnClickListener = new unnamed.ClickHandler(this, 1);
        mboundView3MClickAndroidViewViewOnClickListener = new unnamed.ClickHandler(this, 3);
        mboundView2MClickAndroidViewViewOnClickListener = new unnamed.ClickHandler(this, 2);
        // Queues the first full pass; the views show nothing from the model until executeBindings
        // runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 0x8 alone is enough because every mask tested in
                // executeBindings (0xf, 0xd, 0xb, 0x8) includes it, so all values are recomputed
                // and the click listeners are attached.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the 0x8 left by invalidateAll before the
            // first pass; executeBindings clears them all.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 11 is the only one this binding accepts; any other id returns false so the
        // caller knows it was ignored.
        if (11 == variableId) {
            setUi((cn.vellavio.ime.ui.AppSetupUi) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUi(@Nullable cn.vellavio.ime.ui.AppSetupUi Ui) {
        // Moves the observation in slot 0 to the new model, so field changes on the old model no
        // longer reach onFieldChange.
        updateRegistration(0, Ui);
        this.mUi = Ui;
        synchronized(this) {
            // Bit 0x1 is in both the 0xd and 0xb masks, so a new model refreshes the step
            // backgrounds and every tab-dependent text, colour, arrow and direction.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only slot registered, so every callback goes to onUiFieldChange.
        switch (localFieldId) {
            case 0 :
                return onUiFieldChange((cn.vellavio.ime.ui.AppSetupUi) object, fieldId);
        }
        return false;
    }
    public final boolean onUiFieldChange(cn.vellavio.ime.ui.AppSetupUi Ui, int fieldId) {
        // fieldId 0 sets the same bit as setUi, 3 marks tabIndex (0x2) and 7 marks stepIndex
        // (0x4). Any other id returns false and leaves the views untouched, so a newly observed
        // property needs its own case here.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 3: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case 7: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear happen under the lock, so a change that arrives while the views
            // are updated sets fresh bits and gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so the whole pass uses one model even if setUi runs meanwhile. A null model
        // gives index 0 for both tab and step: neither gradient is active, the _zh strings and
        // right arrows show, both texts are fontBlack and directions are LTR.
        AppSetupUi ui = this.mUi;
        Drawable middleLayoutBackground = null;
        Drawable topLayoutBackground = null;
        String secondStepString = null;
        String initString = null;
        Drawable secondStepArrowDrawable = null;
        Drawable firstStepArrowDrawable = null;
        int stepTextDirection = 0;
        int backTextColor = 0;
        int nextTextColor = 0;
        String firstStepString = null;
        int stepLayoutDirection = 0;

        if ((dirtyFlags & 0xfL) != 0) {

            // Runs for a new model (0x1), a step change (0x4) or the full pass (0x8), but not for
            // a tab-only change. Example: stepIndex 2 gives middleLayout shape_gradient and
            // topLayout shape_gradient_gray; any value other than 1 or 2 grays both.
            if ((dirtyFlags & 0xdL) != 0) {
                int uiStepIndex = 0;
                if (ui != null) {
                    // read ui.stepIndex
                    uiStepIndex = ui.getStepIndex();
                }
                boolean isSecondStep = uiStepIndex == 2;
                boolean isFirstStep = uiStepIndex == 1;
                if ((dirtyFlags & 0xdL) != 0) {
                    dirtyFlags |= isSecondStep ? 0x80000L : 0x40000L;
                }
                if ((dirtyFlags & 0xdL) != 0) {
                    dirtyFlags |= isFirstStep ? 0x8000L : 0x4000L;
                }

                // the active step gets the coloured gradient
                middleLayoutBackground = isSecondStep ? AppCompatResources.getDrawable(middleLayout.getContext(), R.drawable.shape_gradient)
                        : AppCompatResources.getDrawable(middleLayout.getContext(), R.drawable.shape_gradient_gray);
                topLayoutBackground = isFirstStep ? AppCompatResources.getDrawable(topLayout.getContext(), R.drawable.shape_gradient)
                        : AppCompatResources.getDrawable(topLayout.getContext(), R.drawable.shape_gradient_gray);
            }

            // Runs for 0x1, 0x2 or 0x8. With tabIndex 1, backText is fontBlue and nextText
            // fontBlack, the plain step strings and left arrows show, and the rows are RTL. With
            // tabIndex 2 the two colours flip and the _zh strings, right arrows and LTR are used.
            // With 0 or any other value the result matches tab 2, except that nextText stays
            // fontBlack.
            if ((dirtyFlags & 0xbL) != 0) {
                int uiTabIndex = 0;
                if (ui != null) {
                    // read ui.tabIndex
                    uiTabIndex = ui.getTabIndex();
                }
                boolean isSecondTab = uiTabIndex == 2;
                boolean isFirstTab = uiTabIndex == 1;
                if ((dirtyFlags & 0xbL) != 0) {
                    dirtyFlags |= isSecondTab ? 0x200000L : 0x100000L;
                }
                if ((dirtyFlags & 0xbL) != 0) {
                    if (isFirstTab) {
                        dirtyFlags |= 0x20L | 0x80L | 0x200L | 0x800L | 0x2000L | 0x20000L | 0x800000L | 0x2000000L;
                    } else {
                        dirtyFlags |= 0x10L | 0x40L | 0x100L | 0x400L | 0x1000L | 0x10000L | 0x400000L | 0x1000000L;
                    }
                }

                nextTextColor = isSecondTab ? ViewDataBinding.getColorFromResource(nextText, R.color.fontBlue)
                        : ViewDataBinding.getColorFromResource(nextText, R.color.fontBlack);
                secondStepString = isFirstTab ? secondStepText.getResources().getString(R.string.setup_second_step)
                        : secondStepText.getResources().getString(R.string.setup_second_step_zh);
                initString = initText.getResources()
                        .getString(isFirstTab ? R.string.initialize_ime_setting : R.string.initialize_ime_setting_zh);
                Context secondStepArrowContext = secondStepArrow.getContext();
                secondStepArrowDrawable = isFirstTab ? AppCompatResources.getDrawable(secondStepArrowContext, R.drawable.setting_left_arrow)
                        : AppCompatResources.getDrawable(secondStepArrowContext, R.drawable.setting_right_arrow);
                backTextColor = isFirstTab ? ViewDataBinding.getColorFromResource(backText, R.color.fontBlue)
                        : ViewDataBinding.getColorFromResource(backText, R.color.fontBlack);
                firstStepString = isFirstTab ? firstStepText.getResources().getString(R.string.setup_first_step)
                        : firstStepText.getResources().getString(R.string.setup_first_step_zh);
                Context firstStepArrowContext = firstStepArrow.getContext();
                firstStepArrowDrawable = isFirstTab ? AppCompatResources.getDrawable(firstStepArrowContext, R.drawable.setting_left_arrow)
                        : AppCompatResources.getDrawable(firstStepArrowContext, R.drawable.setting_right_arrow);
                // the first tab lays the steps out right-to-left
                stepTextDirection = isFirstTab ? View.TEXT_DIRECTION_RTL : View.TEXT_DIRECTION_LTR;
                stepLayoutDirection = isFirstTab ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR;
            }
        }

        // Only the invalidateAll bit attaches listeners, so they are set once per full
        // invalidation rather than on every model change.
        if ((dirtyFlags & 0x8L) != 0) {
            this.rootLayout.setOnClickListener(mboundView1MClickAndroidViewViewOnClickListener);
            this.backText.setOnClickListener(mboundView2MClickAndroidViewViewOnClickListener);
            this.nextText.setOnClickListener(mboundView3MClickAndroidViewViewOnClickListener);
            this.topLayout.setOnClickListener(mboundView4MClickAndroidViewViewOnClickListener);
            this.middleLayout.setOnClickListener(mboundView5MClickAndroidViewViewOnClickListener);
        }
        // These values were computed under the same 0xb mask above; applying them under any other
        // mask would write the zero and null defaults.
        if ((dirtyFlags & 0xbL) != 0) {
            this.backText.setTextColor(backTextColor);
            this.nextText.setTextColor(nextTextColor);
            TextViewBindingAdapter.setText(this.firstStepText, firstStepString);
            ImageViewBindingAdapter.setImageDrawable(this.firstStepArrow, firstStepArrowDrawable);
            TextViewBindingAdapter.setText(this.secondStepText, secondStepString);
            ImageViewBindingAdapter.setImageDrawable(this.secondStepArrow, secondStepArrowDrawable);
            TextViewBindingAdapter.setText(this.initText, initString);
            // setTextDirection and setLayoutDirection exist only from API 17, so on older builds
            // the step rows keep their layout's direction.
            if (ViewDataBinding.getBuildSdkInt() >= 17) {
                this.firstStepText.setTextDirection(stepTextDirection);
                this.secondStepText.setTextDirection(stepTextDirection);
                this.topLayout.setLayoutDirection(stepLayoutDirection);
                this.middleLayout.setLayoutDirection(stepLayoutDirection);
            }
        }
        // The backgrounds use the 0xd mask, so a tab-only change leaves the step gradients as they
        // were.
        if ((dirtyFlags & 0xdL) != 0) {
            ViewBindingAdapter.setBackground(this.topLayout, topLayoutBackground);
            ViewBindingAdapter.setBackground(this.middleLayout, middleLayoutBackground);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Reads mUi once, so a concurrent setUi can't swap the model between the null check and
        // the call. With no model, a tap does nothing.
        AppSetupUi ui = this.mUi;

        // Ids 1, 4 and 5 (rootLayout, topLayout, middleLayout) all call onNextStep; id 2
        // (backText) selects tab 1 and id 3 (nextText) selects tab 2.
        switch (sourceId) {
            case 1: {
                if (ui != null) {
                    ui.onNextStep();
                }
                break;
            }
            case 2: {
                if (ui != null) {
                    ui.setTabIndex(1);
                }
                break;
            }
            case 3: {
                if (ui != null) {
                    ui.setTabIndex(2);
                }
                break;
            }
            case 4: {
                if (ui != null) {
                    ui.onNextStep();
                }
                break;
            }
            case 5: {
                if (ui != null) {
                    ui.onNextStep();
                }
                break;
            }
        }
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): ui
        flag 1 (0x2L): ui.tabIndex
        flag 2 (0x4L): ui.stepIndex
        flag 3 (0x8L): null
    flag mapping end*/
}
