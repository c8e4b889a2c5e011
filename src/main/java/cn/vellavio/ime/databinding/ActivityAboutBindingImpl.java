/*
 * Binds an about-screen layout to an AboutUsUi model, switching the root layout direction and
 * three arrow icons on the model's isChinese value. The constructor collects the views and calls
 * invalidateAll, which marks everything dirty and asks for a rebind. setUi and the change
 * callbacks add bits to dirtyFlags. executeBindings takes and clears those bits under the object
 * lock, reads ui.isChinese, and applies LTR with right arrows when it is true, or RTL with left
 * arrows when it is false or no model is set. Listener slot 0 watches the model and slot 1 watches
 * its isChinese observable.
 */
package cn.vellavio.ime.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;

import cn.vellavio.ime.R;
import cn.vellavio.ime.ui.AboutUsUi;

public class ActivityAboutBindingImpl extends ActivityAboutBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps layout ids to slots in the array that mapBindings fills; ids cover only slots 4 to
        // 13, while slots 0 to 3 are the root and the three arrow images whose tags the
        // constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card_logo, 4);
        sViewsWithIds.put(R.id.tv_app_name, 5);
        sViewsWithIds.put(R.id.tv_version, 6);
        sViewsWithIds.put(R.id.ll_versions, 7);
        sViewsWithIds.put(R.id.tv_has_version, 8);
        sViewsWithIds.put(R.id.has_new_version, 9);
        sViewsWithIds.put(R.id.ll_how_to_use, 10);
        sViewsWithIds.put(R.id.ll_privacy, 11);
        sViewsWithIds.put(R.id.ll_about_us, 12);
        sViewsWithIds.put(R.id.tv_company_name_ug, 13);
    }
    // views
    @NonNull
    public final ImageView arrowImageOne;
    @NonNull
    public final ImageView arrowImageTwo;
    /**
     * Starts with every bit set, so hasPendingBindings is true until the constructor's
     * invalidateAll narrows the value to 0x4.
     */
    public long dirtyFlags = -1L;

    public ActivityAboutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the size of the bindings array, one more than the highest slot index, 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    public ActivityAboutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of listener slots: 0 for the model registered in setUi and 1 for its
        // isChinese observable, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
                , (CardView) bindings[4]
                , (RelativeLayout) bindings[0]
                , (View) bindings[9]
                , (ImageView) bindings[1]
                , (LinearLayout) bindings[12]
                , (LinearLayout) bindings[10]
                , (LinearLayout) bindings[11]
                , (LinearLayout) bindings[7]
                , (TextView) bindings[5]
                , (TextView) bindings[13]
                , (TextView) bindings[8]
                , (TextView) bindings[6]
                );
        this.rlRoot.setTag(null);
        this.arrowImage.setTag(null);
        this.arrowImageOne = (ImageView) bindings[2];
        this.arrowImageOne.setTag(null);
        this.arrowImageTwo = (ImageView) bindings[3];
        this.arrowImageTwo.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls inside the 0x7 mask in executeBindings, so the next pass reapplies
                // every view even when no model has been set.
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
        // 11 is the only variable id this binding accepts; any other id returns false so the
        // caller knows nothing was set.
        if (11 == variableId) {
            setUi((AboutUsUi) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUi(@Nullable AboutUsUi Ui) {
        // Moves the slot-0 listener onto the new model and drops any listener on the previous one,
        // so later changes arrive in onFieldChange with localFieldId 0.
        updateRegistration(0, Ui);
        this.ui = Ui;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; returning true makes the base
        // class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onUiChanged((AboutUsUi) object, fieldId);
            case 1 :
                return onObservableChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    public final boolean onUiChanged(AboutUsUi Ui, int fieldId) {
        // fieldId 0 means the whole object changed; a notice about any single property returns
        // false and triggers no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onObservableChanged(ObservableBoolean Observable, int fieldId) {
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
        // Copying and zeroing the flags under the lock means a change that lands while views are
        // being updated sets fresh bits and gets its own later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean ObservableGet = false;
        Drawable arrowImageDrawable = null;
        ObservableBoolean uiObservable = null;
        Drawable arrowImageTwoDrawable = null;
        AboutUsUi Ui = ui;
        Drawable arrowImageOneDrawable = null;

        // 0x7 covers the model (0x1), its observable (0x2) and invalidate-all (0x4); for example,
        // setUi alone leaves 0x1, which still passes this test.
        if ((dirtyFlags & 0x7L) != 0) {
            if (Ui != null) {
                // read Ui.isChinese
                uiObservable = Ui.isChinese;
            }
            // Registers slot 1 on the current observable on each pass; with a null model this is
            // null, which drops the old listener and leaves the value false.
            updateRegistration(1, uiObservable);
            if (uiObservable != null) {
                // read Ui.isChinese.get()
                ObservableGet = uiObservable.get();
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(ObservableGet) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
            }
            {
                // Each arrow then loads its own drawable with AppCompatResources from its own
                // view's context: true picks setting_right_arrow and false picks
                // setting_left_arrow.
                if((dirtyFlags & 0x7L) != 0) {
                    if(ObservableGet) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
			// Ui.isLtr.get() ? setting_right_arrow : setting_left_arrow
                arrowImageDrawable = ((ObservableGet) ? (AppCompatResources.getDrawable(arrowImage.getContext(), R.drawable.setting_right_arrow)) : (AppCompatResources.getDrawable(arrowImage.getContext(), R.drawable.setting_left_arrow)));
			// Ui.isLtr.get() ? setting_right_arrow : setting_left_arrow
                arrowImageOneDrawable = ((ObservableGet) ? (AppCompatResources.getDrawable(arrowImageOne.getContext(), R.drawable.setting_right_arrow)) : (AppCompatResources.getDrawable(arrowImageOne.getContext(), R.drawable.setting_left_arrow)));
			// Ui.isLtr.get() ? setting_right_arrow : setting_left_arrow
                arrowImageTwoDrawable = ((ObservableGet) ? (AppCompatResources.getDrawable(arrowImageTwo.getContext(), R.drawable.setting_right_arrow)) : (AppCompatResources.getDrawable(arrowImageTwo.getContext(), R.drawable.setting_left_arrow)));
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // api target 17
            if (getBuildSdkInt() >= 17) {

                // View.setLayoutDirection needs API 17, so older devices keep their default
                // direction; isChinese true gives LTR and false gives RTL.
                this.rlRoot.setLayoutDirection(ObservableGet
                    ? android.util.LayoutDirection.LTR
                    : android.util.LayoutDirection.RTL);
            }
            ImageViewBindingAdapter.setImageDrawable(this.arrowImage, arrowImageDrawable);
            ImageViewBindingAdapter.setImageDrawable(this.arrowImageOne, arrowImageOneDrawable);
            ImageViewBindingAdapter.setImageDrawable(this.arrowImageTwo, arrowImageTwoDrawable);
        }
    }

    /* flag mapping
        flag 0 (0x1L): ui
        flag 1 (0x2L): ui.isLtr
        flag 2 (0x4L): null
    flag mapping end*/
}
