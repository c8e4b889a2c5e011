/*
 * Binds a RecWordsSettingsUi so that the root LinearLayout's layout direction follows the model's
 * enabled ObservableBoolean; the other seventeen views are only located and handed to the base
 * class. setUi sets dirty bit 0x1, a change of the enabled observable sets 0x2, and invalidateAll
 * sets 0x4. executeBindings takes and clears these bits under the lock, re-registers the current
 * observable, then reapplies the direction if any of them was set.
 */
package cn.vellavio.ime.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import cn.vellavio.ime.R;
import cn.vellavio.ime.ui.RecWordsSettingsUi;

public class ActivityRecWordsSettingsBindingImpl extends ActivityRecWordsSettingsBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Every view except the root is found by resource id, and each value here is that view's
        // slot in the bindings array; for example, check_auto_correct goes to slot 4 and is passed
        // to the base as a SwitchCompat.
        sViewsWithIds.put(R.id.rl_settings, 1);
        sViewsWithIds.put(R.id.tv_auto_correct, 2);
        sViewsWithIds.put(R.id.auto_correct_summary, 3);
        sViewsWithIds.put(R.id.check_auto_correct, 4);
        sViewsWithIds.put(R.id.view01, 5);
        sViewsWithIds.put(R.id.use_personalized_dicts, 6);
        sViewsWithIds.put(R.id.use_personalized_dicts_summary, 7);
        sViewsWithIds.put(R.id.check_personalized_dicts, 8);
        sViewsWithIds.put(R.id.view02, 9);
        sViewsWithIds.put(R.id.use_contacts_dict, 10);
        sViewsWithIds.put(R.id.use_contacts_dict_summary, 11);
        sViewsWithIds.put(R.id.check_contact_dicts, 12);
        sViewsWithIds.put(R.id.view03, 13);
        sViewsWithIds.put(R.id.bigram_prediction, 14);
        sViewsWithIds.put(R.id.bigram_prediction_summary, 15);
        sViewsWithIds.put(R.id.check_prediction, 16);
        sViewsWithIds.put(R.id.view04, 17);
    }
    @NonNull
    public final LinearLayout mboundView0;

    public ActivityRecWordsSettingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 slots: the root at 0 plus the 17 id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    public ActivityRecWordsSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2 gives slot 0 to the ui model and slot 1 to its enabled observable,
        // matching onFieldChange.
        super(bindingComponent, root, 2
            , (TextView) bindings[3]
            , (TextView) bindings[14]
            , (TextView) bindings[15]
            , (SwitchCompat) bindings[4]
            , (SwitchCompat) bindings[12]
            , (SwitchCompat) bindings[8]
            , (SwitchCompat) bindings[16]
            , (LinearLayout) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[10]
            , (TextView) bindings[11]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (View) bindings[5]
            , (View) bindings[9]
            , (View) bindings[13]
            , (View) bindings[17]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root is the one view located by its binding tag rather than by id, so only its tag
        // is cleared.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all pending bits with 0x4, which alone satisfies the 0x7 mask, so the
                // next pass still recomputes everything.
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
        // 11 is the binding variable id of the layout's UI model
        if (11 == variableId) {
            setUi((RecWordsSettingsUi) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUi(@Nullable RecWordsSettingsUi Ui) {
        // Moves slot 0 to the new model so whole-object notifications from it set bit 0x1.
        updateRegistration(0, Ui);
        this.ui = Ui;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onUiChanged((RecWordsSettingsUi) object, fieldId);
            case 1 :
                return onObservableChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    public final boolean onUiChanged(RecWordsSettingsUi Ui, int fieldId) {
        // Only field id 0, the library's whole-object change, marks the ui dirty;
        // property-specific notifications are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onObservableChanged(ObservableBoolean ObservableObservableBoolean_, int fieldId) {
        // A set() on the enabled observable notifies with field id 0, which lands here as bit 0x2.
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so changes raised during this pass schedule
            // another one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RecWordsSettingsUi ui = this.ui;
        ObservableBoolean uiEnabled = null;
        boolean uiEnabledGetAndroidxDatabindingViewDataBindingSafeUnbox = false;

        if ((dirtyFlags & 0x7L) != 0) {



                    // read ui != null
                    boolean uiJavaLangObjectNull = (ui) != (null);
                    // read ui != null ? ui.enabled : null
                    ObservableBoolean uiEnabled1 = null;
                    // read ui.enabled
                    ObservableBoolean uiEnabled2 = null;
                    if (uiJavaLangObjectNull) {


                        uiEnabled2 = ui.enabled;
                    }
                    uiEnabled1 = uiEnabled2;
                    uiEnabled = uiEnabled1;

                    // Re-registered on each pass so that slot 1 tracks whichever observable
                    // ui.enabled now holds, and is dropped when ui is null.
                    updateRegistration(1, uiEnabled);


                    if ((dirtyFlags & 0x7L) != 0) {
                        if(uiEnabled != null) {
                            // read ui.enabled.get()
                            uiEnabledGetAndroidxDatabindingViewDataBindingSafeUnbox = uiEnabled.get();
                        }
                        if((dirtyFlags & 0x7L) != 0) {
                            if(uiEnabledGetAndroidxDatabindingViewDataBindingSafeUnbox) {
                                    dirtyFlags |= 0x10L;
                            }
                            else {
                                    dirtyFlags |= 0x8L;
                            }
                        }
                    }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            if (getBuildSdkInt() >= 17) {

                // Example: enabled true gives RTL, while enabled false, a null ui or a null
                // observable leaves the default false and gives LTR. Below API 17 the direction is
                // not applied.
                this.mboundView0.setLayoutDirection(((uiEnabledGetAndroidxDatabindingViewDataBindingSafeUnbox) ? (android.util.LayoutDirection.RTL) : (android.util.LayoutDirection.LTR)));
            }
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
