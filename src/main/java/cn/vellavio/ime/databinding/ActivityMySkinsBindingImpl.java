/*
 * Binds a MySkinsUi model so that the inner LinearLayout's and the RecyclerView's layout direction
 * follow the model's isChinese flag. Three kinds of change each set a bit in mDirtyFlags: setUi or
 * a whole-ui change sets 0x1, a change of the isChinese ObservableBoolean sets 0x2, and
 * invalidateAll sets 0x4. requestRebind leads to executeBindings, which takes and clears the flags
 * under the lock. It then re-registers the current isChinese observable and reapplies both
 * directions whenever any of the three bits was set.
 */
package cn.vellavio.ime.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.vellavio.ime.R;
import cn.vellavio.ime.ui.MySkinsUi;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ActivityMySkinsBindingImpl extends ActivityMySkinsBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the delete-text layout is found by resource id; it lands in slot 3 of the bindings
        // array, which the second constructor casts to RelativeLayout.
        sViewsWithIds.put(R.id.rl_delete_text, 3);
    }
    @NonNull
    public final SmartRefreshLayout mboundView0;
    @NonNull
    public final LinearLayout mboundView1;

    public ActivityMySkinsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 is the root, 1 and 2 are found by their binding tags, and 3 is the
        // id-mapped view above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ActivityMySkinsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2 reserves registration slot 0 for the ui model and slot 1 for its
        // isChinese observable, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (RecyclerView) bindings[2]
            , (RelativeLayout) bindings[3]
            );
        this.mboundView0 = (SmartRefreshLayout) bindings[0];
        // mapBindings has already located these views, so their binding tags are cleared.
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.recyclerSkins.setTag(null);
        setRootTag(root);
        // The field initializer left every flag bit set; this narrows the flags to 0x4, so the
        // first executeBindings applies all views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, discarding pending 0x1 and 0x2 bits; 0x4 alone still
                // satisfies the 0x7 mask, so nothing is skipped.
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
            setUi((MySkinsUi) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUi(@Nullable MySkinsUi Ui) {
        // Moves registration slot 0 to the new model so its whole-object changes reach
        // onUiChanged; with a null model there is nothing left to observe.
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
                return onUiChanged((MySkinsUi) object, fieldId);
            case 1 :
                return onObservableChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    public final boolean onUiChanged(MySkinsUi Ui, int fieldId) {
        // Field id 0 is the data binding library's whole-object change id; notifications for other
        // property ids on the model are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onObservableChanged(ObservableBoolean ObservableObservableBoolean_, int fieldId) {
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
            // Snapshot and reset under the lock, so flags raised while views are being updated
            // trigger another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MySkinsUi ui = this.ui;
        ObservableBoolean uiIsChinese = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxUiIsChineseGet = false;
        boolean uiIsChineseGetAndroidxDatabindingViewDataBindingSafeUnboxUiIsChineseGet = false;

        if ((dirtyFlags & 0x7L) != 0) {



                    // read ui != null
                    boolean uiJavaLangObjectNull = (ui) != (null);
                    // read ui != null ? ui.isChinese : null
                    ObservableBoolean uiIsChinese1 = null;
                    // read ui.isChinese
                    ObservableBoolean uiIsChinese2 = null;
                    if (uiJavaLangObjectNull) {


                        uiIsChinese2 = ui.isChinese;
                    }
                    uiIsChinese1 = uiIsChinese2;
                    uiIsChinese = uiIsChinese1;

                    // Re-registering on each pass moves slot 1 to whatever observable ui.isChinese
                    // now holds; with a null ui the slot is unregistered.
                    updateRegistration(1, uiIsChinese);


                    if ((dirtyFlags & 0x7L) != 0) {
                        if(uiIsChinese != null) {
                            // read ui.isChinese.get()
                            androidxDatabindingViewDataBindingSafeUnboxUiIsChineseGet = uiIsChinese.get();
                        }
                        if((dirtyFlags & 0x7L) != 0) {
                            if(androidxDatabindingViewDataBindingSafeUnboxUiIsChineseGet) {
                                    dirtyFlags |= 0x10L;
                            }
                            else {
                                    dirtyFlags |= 0x8L;
                            }
                        }
                        // read !ui.isChinese.get()
                        uiIsChineseGetAndroidxDatabindingViewDataBindingSafeUnboxUiIsChineseGet = !androidxDatabindingViewDataBindingSafeUnboxUiIsChineseGet;
                    }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // setLayoutDirection exists only from API 17, so on older platforms both views keep
            // their existing layout direction.
            if (getBuildSdkInt() >= 17) {

                this.mboundView1.setLayoutDirection(((uiIsChineseGetAndroidxDatabindingViewDataBindingSafeUnboxUiIsChineseGet) ? (android.util.LayoutDirection.RTL) : (android.util.LayoutDirection.LTR)));
                this.recyclerSkins.setLayoutDirection(((uiIsChineseGetAndroidxDatabindingViewDataBindingSafeUnboxUiIsChineseGet) ? (android.util.LayoutDirection.RTL) : (android.util.LayoutDirection.LTR)));
            }
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
