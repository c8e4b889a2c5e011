/*
 * Binds a VipUi model to the VIP purchase screen: its vipFlag boolean chooses one of two drawables
 * for each of four image views and the layout direction of the root SmartRefreshLayout. The
 * constructor maps the inflated views into an array, hands them to the base binding, then calls
 * invalidateAll so the first pass computes everything. setUi and the change callbacks only set
 * bits in mDirtyFlags under a lock and request a rebind. executeBindings later takes and clears
 * those bits, rereads vipFlag and pushes the results to the views. Observer slot 0 watches the
 * VipUi object itself and slot 1 its vipFlag field.
 */
package cn.vellavio.ime.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;

import cn.vellavio.ime.R;
import cn.vellavio.ime.ui.VipUi;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class ActivityBuyVipBindingImpl extends ActivityBuyVipBinding {

    /**
     * Null because this layout includes no other bound layouts.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id without a binding expression to its slot in the bindings array, giving
     * slots 5 to 41. Slots 0 to 4 are the root and the four images that receive bound values.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 5);
        sViewsWithIds.put(R.id.rl_block_one, 6);
        sViewsWithIds.put(R.id.iv_top_background, 7);
        sViewsWithIds.put(R.id.iv_logo, 8);
        sViewsWithIds.put(R.id.card_one, 9);
        sViewsWithIds.put(R.id.iv_avatar, 10);
        sViewsWithIds.put(R.id.tv_name, 11);
        sViewsWithIds.put(R.id.tv_expire_date, 12);
        sViewsWithIds.put(R.id.ll_prices, 13);
        sViewsWithIds.put(R.id.fl_month, 14);
        sViewsWithIds.put(R.id.rl_price, 15);
        sViewsWithIds.put(R.id.iv_recommend_month, 16);
        sViewsWithIds.put(R.id.tv_card_one_des, 17);
        sViewsWithIds.put(R.id.rl_month, 18);
        sViewsWithIds.put(R.id.tv_price_month, 19);
        sViewsWithIds.put(R.id.iv_price_month, 20);
        sViewsWithIds.put(R.id.tv_original_price, 21);
        sViewsWithIds.put(R.id.fl_year, 22);
        sViewsWithIds.put(R.id.rl_price_year, 23);
        sViewsWithIds.put(R.id.iv_recommend_year, 24);
        sViewsWithIds.put(R.id.tv_card_two_des, 25);
        sViewsWithIds.put(R.id.rl_year, 26);
        sViewsWithIds.put(R.id.tv_price_year, 27);
        sViewsWithIds.put(R.id.iv_price_year, 28);
        sViewsWithIds.put(R.id.tv_original_price_year, 29);
        sViewsWithIds.put(R.id.rl_first_des, 30);
        sViewsWithIds.put(R.id.iv_check, 31);
        sViewsWithIds.put(R.id.tv_next_month_fee, 32);
        sViewsWithIds.put(R.id.rl_btn, 33);
        sViewsWithIds.put(R.id.tv_btn, 34);
        sViewsWithIds.put(R.id.tv_cancel_des, 35);
        sViewsWithIds.put(R.id.card_two, 36);
        sViewsWithIds.put(R.id.iv_crown, 37);
        sViewsWithIds.put(R.id.tv_vip_privileges, 38);
        sViewsWithIds.put(R.id.ll_first, 39);
        sViewsWithIds.put(R.id.ll_second, 40);
        sViewsWithIds.put(R.id.ll_third, 41);
    }
    /**
     * Root layout at slot 0, kept here because its layout direction is bound.
     */
    @NonNull
    public final SmartRefreshLayout mboundView0;

    /**
     * Allocates 42 slots, which is the 37 ids above plus slots 0 to 4, and lets mapBindings fill
     * them from the inflated view tree.
     */
    public ActivityBuyVipBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 42, sIncludes, sViewsWithIds));
    }
    public ActivityBuyVipBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 gives observer slots 0 (the VipUi) and 1 (its vipFlag). Each
        // cast must match the view type the layout inflates at that slot, or construction fails
        // with ClassCastException.
        super(bindingComponent, root, 2
            , (CardView) bindings[9]
            , (CardView) bindings[36]
            , (NestedScrollView) bindings[5]
            , (FrameLayout) bindings[14]
            , (FrameLayout) bindings[22]
            , (CircleImageView) bindings[10]
            , (ImageView) bindings[1]
            , (ImageView) bindings[4]
            , (ImageView) bindings[31]
            , (ImageView) bindings[37]
            , (ImageView) bindings[8]
            , (ImageView) bindings[3]
            , (TextView) bindings[20]
            , (TextView) bindings[28]
            , (TextView) bindings[16]
            , (TextView) bindings[24]
            , (ImageView) bindings[2]
            , (ImageView) bindings[7]
            , (LinearLayout) bindings[39]
            , (LinearLayout) bindings[13]
            , (LinearLayout) bindings[40]
            , (LinearLayout) bindings[41]
            , (RelativeLayout) bindings[6]
            , (RelativeLayout) bindings[33]
            , (RelativeLayout) bindings[30]
            , (RelativeLayout) bindings[18]
            , (RelativeLayout) bindings[15]
            , (RelativeLayout) bindings[23]
            , (RelativeLayout) bindings[26]
            , (TextView) bindings[34]
            , (TextView) bindings[35]
            , (TextView) bindings[17]
            , (TextView) bindings[25]
            , (TextView) bindings[12]
            , (TextView) bindings[11]
            , (TextView) bindings[32]
            , (TextView) bindings[21]
            , (TextView) bindings[29]
            , (TextView) bindings[19]
            , (TextView) bindings[27]
            , (TextView) bindings[38]
            );
        // Clears the tags mapBindings read to locate the five bound views.
        this.ivBack.setTag(null);
        this.ivBottomBanner.setTag(null);
        this.ivFree.setTag(null);
        this.ivVipText.setTag(null);
        this.mboundView0 = (SmartRefreshLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // The 0x4 bit makes the first executeBindings compute every value even before any model is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces the flags rather than ORing into them. 0x4 alone is enough because every check
        // in executeBindings masks with 0x7.
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones value the field starts with.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 11 is handled. Any other id returns false, telling the caller that the variable
        // does not belong to this layout.
        if (11 == variableId) {
            setUi((VipUi) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUi(@Nullable VipUi Ui) {
        // Moves observer slot 0 to the new object, so changes on a replaced VipUi no longer reach
        // this binding.
        updateRegistration(0, Ui);
        this.mUi = Ui;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of the binding itself that variable 11 changed, then schedules
        // executeBindings.
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by observer slot: 0 is the VipUi registered in setUi, and 1 is the vipFlag
        // registered during executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeUi((VipUi) object, fieldId);
            case 1 :
                return onChangeUiVipFlag((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeUi(VipUi Ui, int fieldId) {
        // Only a change reported with field id 0 marks the binding dirty. Other property ids
        // return false and cause no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeUiVipFlag(ObservableBoolean UiVipFlag, int fieldId) {
        // Same rule for vipFlag, which sets bit 0x2 instead.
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
        // Copying and zeroing the flags under the lock means a change arriving during this pass
        // sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        VipUi Ui = mUi;
        ObservableBoolean UiVipFlag = null;
        boolean UiVipFlagGet = false;
        int layoutDirection = 0;
        Drawable backDrawable = null;
        Drawable bottomBannerDrawable = null;
        Drawable freeDrawable = null;
        Drawable vipTextDrawable = null;

        // True when Ui, vipFlag or invalidate-all changed. For example, setUi leaves 0x1, and 0x1
        // & 0x7 is nonzero, so all five values are recomputed.
        if ((dirtyFlags & 0x7L) != 0) {
            if (Ui != null) {
                // read Ui.vipFlag
                UiVipFlag = Ui.vipFlag;
            }
            // Re-registers slot 1 on the current vipFlag each pass, so a swapped-in
            // ObservableBoolean is watched from then on. With a null Ui, null is registered and
            // the flag reads as false.
            updateRegistration(1, UiVipFlag);
            if (UiVipFlag != null) {
                // read Ui.vipFlag.get()
                UiVipFlagGet = UiVipFlag.get();
            }

            if ((dirtyFlags & 0x7L) != 0) {
                if(UiVipFlagGet) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
                if(UiVipFlagGet) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            // A true flag picks the first drawable of each pair; a false or missing flag picks the
            // second.
            backDrawable = AppCompatResources.getDrawable(ivBack.getContext(), UiVipFlagGet ? R.drawable.setting_left_arrow : R.drawable.setting_right_arrow);
            bottomBannerDrawable = AppCompatResources.getDrawable(ivBottomBanner.getContext(), UiVipFlagGet ? R.drawable.ic_vip_banner_bottom_zh : R.drawable.ic_vip_bottom_banner);
            freeDrawable = AppCompatResources.getDrawable(ivFree.getContext(), UiVipFlagGet ? R.drawable.ic_free_chinese : R.drawable.ic_free_uyghur);
            vipTextDrawable = AppCompatResources.getDrawable(ivVipText.getContext(), UiVipFlagGet ? R.drawable.ic_vip_text_zh : R.drawable.ic_vip_text);
            // left-to-right (0) when the flag is set, right-to-left (1) otherwise
            layoutDirection = UiVipFlagGet ? 0 : 1;
        }
        // Views are only touched when one of the three change bits was set.
        if ((dirtyFlags & 0x7L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.ivBack, backDrawable);
            ImageViewBindingAdapter.setImageDrawable(this.ivBottomBanner, bottomBannerDrawable);
            ImageViewBindingAdapter.setImageDrawable(this.ivFree, freeDrawable);
            ImageViewBindingAdapter.setImageDrawable(this.ivVipText, vipTextDrawable);
            // View.setLayoutDirection exists only from API 17, so on older builds the root keeps
            // its default direction.
            if (getBuildSdkInt() >= 17) {
                this.mboundView0.setLayoutDirection(layoutDirection);
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Ui
        flag 1 (0x2L): Ui.vipFlag
        flag 2 (0x4L): invalidate all
        flags 3-12 (0x8L-0x1000L): branches of Ui.vipFlag.get()
    flag mapping end*/
}
