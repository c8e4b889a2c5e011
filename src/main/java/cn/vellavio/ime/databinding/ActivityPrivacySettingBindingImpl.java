/*
 * Binds a PrivacySettingUi to the screen's views. The model's selected option picks the title and
 * agree texts and the text and layout directions. A click on the click layout calls the model's
 * onSaveClick. setUi and model notifications OR bits 0x1 or 0x2 into mDirtyFlags, and
 * invalidateAll sets 0x4. executeBindings snapshots the flags and recomputes every value when any
 * of those bits is set, but attaches the click listener only when 0x4 was set.
 */
package cn.vellavio.ime.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.vellavio.ime.R;
import cn.vellavio.ime.ui.PrivacySettingUi;
import cn.vellavio.views.ExperienceModeSettingView;
import cn.vellavio.widgets.PolicyServiceView;

import unnamed.ClickHandler;

public class ActivityPrivacySettingBindingImpl extends ActivityPrivacySettingBinding implements ClickHandler.ClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The logo and the policy service view are found by id into slots 5 and 6; slots 1 to 4
        // come from binding tags, and slot 0 is the root.
        sViewsWithIds.put(R.id.iv_logo, 5);
        sViewsWithIds.put(R.id.policy_service_view, 6);
    }

    @NonNull
    public final ScrollView mboundView0;
    @NonNull
    public final TextView mboundView4;
    @Nullable
    public final View.OnClickListener mCallback1;

    public ActivityPrivacySettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public ActivityPrivacySettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1: only the ui model is observed, in slot 0.
        super(bindingComponent, root, 1
                , (ExperienceModeSettingView) bindings[2]
                , (AppCompatImageView) bindings[5]
                , (PolicyServiceView) bindings[6]
                , (RelativeLayout) bindings[3]
                , (TextView) bindings[1]
        );
        this.experienceModeView.setTag(null);
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.clickLayout.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The click listener is attached only on passes where 0x4 is set, so the constructor's
            // call here is what wires the click layout on the first bind.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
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
        // 11 is the binding variable id of the layout's UI model
        if (11 == variableId) {
            setUi((PrivacySettingUi) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setUi(@Nullable PrivacySettingUi Ui) {
        // Watching the model in slot 0 lets its property notifications reach onUiChanged.
        updateRegistration(0, Ui);
        this.ui = Ui;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onUiChanged((PrivacySettingUi) object, fieldId);
        }
        return false;
    }

    public final boolean onUiChanged(PrivacySettingUi Ui, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 3) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PrivacySettingUi ui = this.ui;
        int uiSelectedOpt = 0;
        boolean uiSelectedOptEqual1 = false;
        String resourcesGetStringUsageAgreementDialogTitleZh = null;
        String agreeText = null;
        int experienceModeTextDirection = 0;
        int textDirection = 0;
        int clickLayoutDirection = 0;

        if ((dirtyFlags & 0x7L) != 0) {

            // read ui.selectedOption
            if (ui != null) {
                // With a null ui the option stays 0, which takes the non-1 branch below.
                uiSelectedOpt = ui.getSelectedOption();
            }

            // read ui.selectedOption == 1
            uiSelectedOptEqual1 = (uiSelectedOpt) == (1);
            if ((dirtyFlags & 0x7L) != 0) {
                if (!uiSelectedOptEqual1) { dirtyFlags |= 0x100L; } else { dirtyFlags |= 0x80L; }
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if (uiSelectedOptEqual1) {
                    dirtyFlags |= 0x10L | 0x40L | 0x400L | 0x1000L;
                } else {
                    dirtyFlags |= 0x8L | 0x20L | 0x200L | 0x800L;
                }
            }

            // Option 1 gives an LTR experience view, RTL title and agree text, an RTL click
            // layout, and the plain title and agree strings. Any other option reverses each
            // direction and uses the _zh strings.
            experienceModeTextDirection = uiSelectedOptEqual1 ? View.TEXT_DIRECTION_LTR : View.TEXT_DIRECTION_RTL;
            resourcesGetStringUsageAgreementDialogTitleZh = this.titleText.getResources().getString(uiSelectedOptEqual1 ? R.string.usage_agreement_dialog_title : R.string.usage_agreement_dialog_title_zh);
            agreeText = this.mboundView4.getResources().getString(uiSelectedOptEqual1 ? R.string.agree : R.string.agree_zh);
            textDirection = uiSelectedOptEqual1 ? View.TEXT_DIRECTION_RTL : View.TEXT_DIRECTION_LTR;
            clickLayoutDirection = uiSelectedOptEqual1 ? android.util.LayoutDirection.RTL : android.util.LayoutDirection.LTR;
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Directions use API 17 calls and are skipped below that level, while the texts are
            // set on every version.
            if (getBuildSdkInt() >= 17) {

                this.experienceModeView.setTextDirection(experienceModeTextDirection);
                this.mboundView4.setTextDirection(textDirection);
                this.clickLayout.setLayoutDirection(clickLayoutDirection);
                this.titleText.setTextDirection(textDirection);
            }
            TextViewBindingAdapter.setText(this.mboundView4, agreeText);
            TextViewBindingAdapter.setText(this.titleText, resourcesGetStringUsageAgreementDialogTitleZh);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The listener does not depend on ui, because the click reads this.ui when it happens,
            // so it is attached only on full invalidation, not on every model change.
            this.clickLayout.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        // ui
        PrivacySettingUi ui = this.ui;
        // ui != null
        boolean uiJavaLangObjectNull = (ui) != (null);

        // sourceId is not consulted because this binding owns a single listener; with no model
        // set, the click is dropped.
        if (uiJavaLangObjectNull) {


            ui.onSaveClick();
        }
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
