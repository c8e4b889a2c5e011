/*
 * Connects a layout to a MeUi view model. It routes eleven clickable views to view-model methods
 * and sets the vipBannerImage drawable from the model's vip flag. setViewModel stores the model in
 * observable slot 0, and each executeBindings re-registers viewModel.vip in slot 1, so a change to
 * either sets bits in mDirtyFlags through onFieldChange. executeBindings takes and clears those
 * bits under a lock, then does only the affected work: listeners on a full rebind, and the
 * drawable whenever any bit is set. Clicks return through _internalCallbackOnClick carrying the id
 * each ClickHandler was built with.
 */
package cn.vellavio.ime.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.vellavio.ime.R;

import unnamed.ClickHandler;

/**
 * The ClickHandler listeners built in the constructor receive this object as their callback.
 */
public class FragmentMineBindingImpl extends FragmentMineBinding implements ClickHandler.ClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Only slots 12–19 come from ids here. Slots 1–11 are filled by mapBindings without an entry
     * in this table, and slot 0 is the root.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.animation_view, 12);
        sViewsWithIds.put(R.id.message_icon, 13);
        sViewsWithIds.put(R.id.rl_avatar, 14);
        sViewsWithIds.put(R.id.img_vip, 15);
        sViewsWithIds.put(R.id.login, 16);
        sViewsWithIds.put(R.id.tv_user_id, 17);
        sViewsWithIds.put(R.id.menu_tab_view, 18);
        sViewsWithIds.put(R.id.service_tab_view, 19);
    }
    @NonNull
    public final com.scwang.smartrefresh.layout.SmartRefreshLayout rootLayout;
    /**
     * Each listener is created once in the constructor and never replaced. Each carries its own
     * id, from 1 to 11.
     */
    @Nullable
    public final android.view.View.OnClickListener menuItemFifthClickListener;
    @Nullable
    public final android.view.View.OnClickListener avatarClickListener;
    @Nullable
    public final android.view.View.OnClickListener menuItemThirdClickListener;
    @Nullable
    public final android.view.View.OnClickListener vipEntryClickListener;
    @Nullable
    public final android.view.View.OnClickListener vipBannerClickListener;
    @Nullable
    public final android.view.View.OnClickListener topItemSecondClickListener;
    @Nullable
    public final android.view.View.OnClickListener topItemThirdClickListener;
    @Nullable
    public final android.view.View.OnClickListener menuItemFourthClickListener;
    @Nullable
    public final android.view.View.OnClickListener menuItemSecondClickListener;
    @Nullable
    public final android.view.View.OnClickListener menuItemFirstClickListener;
    @Nullable
    public final android.view.View.OnClickListener topItemFirstClickListener;

    public FragmentMineBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 slots: the root at 0, slots 1–11 without ids, and slots 12–19 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    public FragmentMineBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observable slots: slot 0 holds the MeUi model and slot 1 its vip ObservableBoolean,
        // matching the two cases in onFieldChange.
        super(bindingComponent, root, 2
            , (com.airbnb.lottie.LottieAnimationView) bindings[12]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[16]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[17]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[7]
            );
        // Tags are cleared on the root and on the eleven views that get a listener in
        // executeBindings; vipBannerImage also receives the drawable.
        this.menuItemThird.setTag(null);
        this.vipBannerImage.setTag(null);
        this.rootLayout = (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.menuItemFourth.setTag(null);
        this.topItemSecond.setTag(null);
        this.topItemThird.setTag(null);
        this.avatarImage.setTag(null);
        this.menuItemSecond.setTag(null);
        this.menuItemFifth.setTag(null);
        this.menuItemFirst.setTag(null);
        this.topItemFirst.setTag(null);
        this.vipEntry.setTag(null);
        setRootTag(root);
        // the number is the source id passed back to _internalCallbackOnClick
        menuItemFifthClickListener = new ClickHandler(this, 11);
        avatarClickListener = new ClickHandler(this, 1);
        menuItemThirdClickListener = new ClickHandler(this, 9);
        // Ids 7 (vipEntry) and 5 (the banner listener) both end in onVipClick; each of the other
        // nine ids reaches a different method.
        vipEntryClickListener = new ClickHandler(this, 7);
        vipBannerClickListener = new ClickHandler(this, 5);
        topItemSecondClickListener = new ClickHandler(this, 3);
        topItemThirdClickListener = new ClickHandler(this, 4);
        menuItemFourthClickListener = new ClickHandler(this, 10);
        menuItemSecondClickListener = new ClickHandler(this, 8);
        menuItemFirstClickListener = new ClickHandler(this, 6);
        topItemFirstClickListener = new ClickHandler(this, 2);
        // Runs last, after all listeners exist. It sets mDirtyFlags to 0x4, the bit under which
        // executeBindings attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit. Because executeBindings also tests 0x7, it
                // recomputes the banner drawable too.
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
        // 11 is the only variable id accepted, and it is the same id setViewModel passes to
        // notifyPropertyChanged. Any other id leaves the binding untouched and returns false.
        if (11 == variableId) {
            setViewModel((cn.vellavio.ime.ui.MeUi) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable cn.vellavio.ime.ui.MeUi ViewModel) {
        // Registers the model in slot 0, so changes it reports come back through onFieldChange
        // case 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is enough: any bit in 0x7 makes executeBindings re-read vip and the
            // drawable, while the listeners stay as they are unless 0x4 is set.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 for the model, 1 for its vip
        // flag. true is returned only when a flag bit was set.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((cn.vellavio.ime.ui.MeUi) object, fieldId);
            case 1 :
                return onChangeViewModelVip((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModel(cn.vellavio.ime.ui.MeUi ViewModel, int fieldId) {
        // Only fieldId 0 marks the binding dirty; any other property id returns false and leaves
        // the flags as they are.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelVip(androidx.databinding.ObservableBoolean ViewModelVip, int fieldId) {
        // Same rule as for the model, but this sets bit 0x2 for the vip observable.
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
        // Reads and clears the flags in one locked step. A change that arrives while the views are
        // being updated then sets fresh bits and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so the whole pass uses a single model even if setViewModel runs
        // in the middle of it.
        cn.vellavio.ime.ui.MeUi viewModel = mViewModel;
        androidx.databinding.ObservableBoolean viewModelVip = null;
        boolean viewModelVipGet = false;
        android.graphics.drawable.Drawable vipBannerDrawable = null;

        // Any of 0x1, 0x2 or 0x4 means vip must be re-read. For example, flags of 0x2 (only vip
        // changed) still enter this block but skip the listener block below.
        if ((dirtyFlags & 0x7L) != 0) {



                // With no model, viewModelVip stays null and viewModelVipGet stays false.
                if (viewModel != null) {
                    // read viewModel.vip
                    viewModelVip = viewModel.vip;
                }
                // Registered again on every pass, so if the model or its vip field was replaced,
                // slot 1 follows the current object.
                updateRegistration(1, viewModelVip);


                if (viewModelVip != null) {
                    // read viewModel.vip.get()
                    viewModelVipGet = viewModelVip.get();
                }
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelVipGet) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read viewModelVipGet ? @drawable/ic_vip_banner_zh : @drawable/ic_vip_banner_uy
                vipBannerDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(vipBannerImage.getContext(), viewModelVipGet ? R.drawable.ic_vip_banner_zh : R.drawable.ic_vip_banner_uy);
        }
        // The listeners are final and never change, so they are attached only on a full rebind
        // (bit 0x4), such as the first pass after construction.
        if ((dirtyFlags & 0x4L) != 0) {

            this.menuItemThird.setOnClickListener(menuItemThirdClickListener);
            this.vipBannerImage.setOnClickListener(vipBannerClickListener);
            this.menuItemFourth.setOnClickListener(menuItemFourthClickListener);
            this.topItemSecond.setOnClickListener(topItemSecondClickListener);
            this.topItemThird.setOnClickListener(topItemThirdClickListener);
            this.avatarImage.setOnClickListener(avatarClickListener);
            this.menuItemSecond.setOnClickListener(menuItemSecondClickListener);
            this.menuItemFifth.setOnClickListener(menuItemFifthClickListener);
            this.menuItemFirst.setOnClickListener(menuItemFirstClickListener);
            this.topItemFirst.setOnClickListener(topItemFirstClickListener);
            this.vipEntry.setOnClickListener(vipEntryClickListener);
        }
        // vipBannerDrawable was chosen above: ic_vip_banner_zh when vip is true, and
        // ic_vip_banner_uy when vip is false or no model is set.
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.vipBannerImage, vipBannerDrawable);
        }
    }

    /**
     * Each case reads the model at click time, so a click before setViewModel, or after it was
     * given null, does nothing. An id outside 1–11 falls to default and is ignored.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        // localize variables for thread safety
        switch (sourceId) {
            case 1: {
                cn.vellavio.ime.ui.MeUi viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onAvatarClick();
                }
                break;
            }
            case 2: {
                cn.vellavio.ime.ui.MeUi viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onTopItemFirstClick();
                }
                break;
            }
            case 3: {
                cn.vellavio.ime.ui.MeUi viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onTopItemSecondClick();
                }
                break;
            }
            case 4: {
                cn.vellavio.ime.ui.MeUi viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onTopItemThirdClick();
                }
                break;
            }
            case 5: {
                cn.vellavio.ime.ui.MeUi viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onVipClick();
                }
                break;
            }
            case 6: {
                cn.vellavio.ime.ui.MeUi viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onMenuItemFirstClick();
                }
                break;
            }
            case 7: {
                cn.vellavio.ime.ui.MeUi viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onVipClick();
                }
                break;
            }
            case 8: {
                cn.vellavio.ime.ui.MeUi viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onMenuItemSecondClick();
                }
                break;
            }
            case 9: {
                cn.vellavio.ime.ui.MeUi viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onMenuItemThirdClick();
                }
                break;
            }
            case 10: {
                cn.vellavio.ime.ui.MeUi viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onMenuItemFourthClick();
                }
                break;
            }
            case 11: {
                cn.vellavio.ime.ui.MeUi viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onMenuItemFifthClick();
                }
                break;
            }
            default:
                break;
        }
    }
    /**
     * All-ones start value; invalidateAll at the end of the constructor replaces it with 0x4.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
