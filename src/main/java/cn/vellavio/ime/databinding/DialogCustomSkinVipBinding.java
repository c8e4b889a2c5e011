/*
 * Holds the views of the custom-skin VIP dialog and the ui value set through an abstract setter. A
 * subclass passes fourteen views to the protected constructor, four LinearLayouts and ten
 * UyTextViews, and each is stored as given. ui is a separate mutable field that starts null, and
 * this class never assigns it, so it is filled only from outside, for example by a subclass's
 * setDialogCustomSkinUi.
 */
package cn.vellavio.ime.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.vellavio.ime.ui.DialogCustomSkinUi;
import cn.vellavio.widgets.UyTextView;

/** Base binding of the custom-skin VIP offer: its plan cards, prices, tips and button. */
public abstract class DialogCustomSkinVipBinding extends ViewDataBinding {
    /**
     * The month and year plan rows each have their own layout and price texts. All of these share
     * the same two types, so take care to keep month and year arguments apart when changing the
     * constructor.
     */
    @NonNull public final LinearLayout linearLayout;
    @NonNull public final LinearLayout llMonthVip;
    @NonNull public final LinearLayout vipLayout;
    @NonNull public final LinearLayout llYearVip;
    @NonNull public final UyTextView tvMonthDiscountPrice;
    @NonNull public final UyTextView tvMonthOriginPrice;
    @NonNull public final UyTextView tvMonthTitle;
    @NonNull public final UyTextView tvOpenVipBtn;
    @NonNull public final UyTextView tvVipTips;
    @NonNull public final UyTextView tvYearAMothPrice;
    @NonNull public final UyTextView tvYearDiscountPrice;
    @NonNull public final UyTextView tvYearOriginPrice;
    @NonNull public final UyTextView uyTextView11;
    @NonNull public final UyTextView uyTextView5;
    /**
     * Public, non-final and Nullable. It starts null, so readers must allow for no ui having been
     * set yet.
     */
    @Nullable public DialogCustomSkinUi ui;

    protected DialogCustomSkinVipBinding(Object bindingComponent, View root, int localFieldCount,
            LinearLayout linearLayout, LinearLayout llMonthVip, LinearLayout vipLayout, LinearLayout llYearVip,
            UyTextView tvMonthDiscountPrice, UyTextView tvMonthOriginPrice, UyTextView tvMonthTitle,
            UyTextView tvOpenVipBtn, UyTextView tvVipTips, UyTextView tvYearAMothPrice,
            UyTextView tvYearDiscountPrice, UyTextView tvYearOriginPrice, UyTextView uyTextView11, UyTextView uyTextView5) {
        super(bindingComponent, root, localFieldCount);
        this.linearLayout = linearLayout;
        this.llMonthVip = llMonthVip;
        this.vipLayout = vipLayout;
        this.llYearVip = llYearVip;
        this.tvMonthDiscountPrice = tvMonthDiscountPrice;
        this.tvMonthOriginPrice = tvMonthOriginPrice;
        this.tvMonthTitle = tvMonthTitle;
        this.tvOpenVipBtn = tvOpenVipBtn;
        this.tvVipTips = tvVipTips;
        this.tvYearAMothPrice = tvYearAMothPrice;
        this.tvYearDiscountPrice = tvYearDiscountPrice;
        this.tvYearOriginPrice = tvYearOriginPrice;
        this.uyTextView11 = uyTextView11;
        this.uyTextView5 = uyTextView5;
    }

    /**
     * Accepts null, which matches the field's annotation.
     */
    public abstract void setDialogCustomSkinUi(@Nullable DialogCustomSkinUi ui);
}
