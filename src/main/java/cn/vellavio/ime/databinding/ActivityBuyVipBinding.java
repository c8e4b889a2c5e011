/*
 * Data binding base for the buy-VIP screen: it keeps one final reference per view of the layout,
 * 41 in all, filled once by the constructor, and an mUi field for the VipUi that the layout is
 * bound to. The views cover two cards with their price, original price, currency symbol and tag
 * texts, the buyer's avatar and nickname, an expiry date, and the buy button with its label. An
 * implementing class supplies the views and defines setUi.
 */
package cn.vellavio.ime.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

/** Views of the buy-VIP screen: two plan cards (the first a single payment, the second the auto-renewing month), the buyer and the buy button. */
public abstract class ActivityBuyVipBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardOne;

  @NonNull
  public final CardView cardTwo;

  @NonNull
  public final NestedScrollView container;

  @NonNull
  public final FrameLayout autoRenewLayout;

  @NonNull
  public final FrameLayout singlePayLayout;

  /**
   * headIv is a CircleImageView from the hdodenhof circleimageview library, so the avatar it shows
   * is drawn clipped to a circle.
   */
  @NonNull
  public final CircleImageView headIv;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBottomBanner;

  /**
   * ivCheck, ivCrown and the other iv fields are ordinary ImageViews; headIv is the only
   * CircleImageView.
   */
  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivCrown;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivFree;

  @NonNull
  public final TextView secondPriceSymbolTv;

  @NonNull
  public final TextView firstPriceSymbolTv;

  @NonNull
  public final TextView secondTagTv;

  @NonNull
  public final TextView firstTagTv;

  @NonNull
  public final ImageView ivVipText;

  @NonNull
  public final ImageView ivTopBackground;

  @NonNull
  public final LinearLayout llFirst;

  @NonNull
  public final LinearLayout llPrices;

  @NonNull
  public final LinearLayout llSecond;

  @NonNull
  public final LinearLayout llThird;

  @NonNull
  public final RelativeLayout rlBlockOne;

  /**
   * buyBtn is a RelativeLayout, not a Button, so its label lives in buyTextTv and any click
   * listener goes on the layout itself.
   */
  @NonNull
  public final RelativeLayout buyBtn;

  @NonNull
  public final RelativeLayout rlFirstDes;

  @NonNull
  public final RelativeLayout secondFreeLayout;

  @NonNull
  public final RelativeLayout secondPriceLayout;

  @NonNull
  public final RelativeLayout rlPriceYear;

  @NonNull
  public final RelativeLayout rlYear;

  @NonNull
  public final TextView buyTextTv;

  @NonNull
  public final TextView tvCancelDes;

  @NonNull
  public final TextView secondTitleTv;

  @NonNull
  public final TextView tvCardTwoDes;

  /**
   * tvExpireDate is a plain TextView, so any date shown there is text the caller has already
   * formatted.
   */
  @NonNull
  public final TextView tvExpireDate;

  @NonNull
  public final TextView nickNameTv;

  @NonNull
  public final TextView feeDescTv;

  @NonNull
  public final TextView originalPriceSecondTv;

  @NonNull
  public final TextView originalPriceFirstTv;

  @NonNull
  public final TextView secondPriceTv;

  @NonNull
  public final TextView firstPriceTv;

  @NonNull
  public final TextView tvVipPrivileges;

  /**
   * Each view argument goes to the field of the same name. In the price symbol, tag, original
   * price and price pairs the second view comes before the first one, unlike cardOne and cardTwo;
   * since each pair shares a type, a swap still compiles and shows one card's text on the other.
   */
  public ActivityBuyVipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardOne,
      CardView cardTwo,
      NestedScrollView container,
      FrameLayout autoRenewLayout,
      FrameLayout singlePayLayout,
      CircleImageView headIv,
      ImageView ivBack,
      ImageView ivBottomBanner,
      ImageView ivCheck,
      ImageView ivCrown,
      ImageView ivLogo,
      ImageView ivFree,
      TextView secondPriceSymbolTv,
      TextView firstPriceSymbolTv,
      TextView secondTagTv,
      TextView firstTagTv,
      ImageView ivVipText,
      ImageView ivTopBackground,
      LinearLayout llFirst,
      LinearLayout llPrices,
      LinearLayout llSecond,
      LinearLayout llThird,
      RelativeLayout rlBlockOne,
      RelativeLayout buyBtn,
      RelativeLayout rlFirstDes,
      RelativeLayout secondFreeLayout,
      RelativeLayout secondPriceLayout,
      RelativeLayout rlPriceYear,
      RelativeLayout rlYear,
      TextView buyTextTv,
      TextView tvCancelDes,
      TextView secondTitleTv,
      TextView tvCardTwoDes,
      TextView tvExpireDate,
      TextView nickNameTv,
      TextView feeDescTv,
      TextView originalPriceSecondTv,
      TextView originalPriceFirstTv,
      TextView secondPriceTv,
      TextView firstPriceTv,
      TextView tvVipPrivileges) {
    // The superclass is set up with the binding component, the root view and the observed-field
    // count before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.cardOne = cardOne;
    this.cardTwo = cardTwo;
    this.container = container;
    this.autoRenewLayout = autoRenewLayout;
    this.singlePayLayout = singlePayLayout;
    this.headIv = headIv;
    this.ivBack = ivBack;
    this.ivBottomBanner = ivBottomBanner;
    this.ivCheck = ivCheck;
    this.ivCrown = ivCrown;
    this.ivLogo = ivLogo;
    this.ivFree = ivFree;
    this.secondPriceSymbolTv = secondPriceSymbolTv;
    this.firstPriceSymbolTv = firstPriceSymbolTv;
    this.secondTagTv = secondTagTv;
    this.firstTagTv = firstTagTv;
    this.ivVipText = ivVipText;
    this.ivTopBackground = ivTopBackground;
    this.llFirst = llFirst;
    this.llPrices = llPrices;
    this.llSecond = llSecond;
    this.llThird = llThird;
    this.rlBlockOne = rlBlockOne;
    this.buyBtn = buyBtn;
    this.rlFirstDes = rlFirstDes;
    this.secondFreeLayout = secondFreeLayout;
    this.secondPriceLayout = secondPriceLayout;
    this.rlPriceYear = rlPriceYear;
    this.rlYear = rlYear;
    this.buyTextTv = buyTextTv;
    this.tvCancelDes = tvCancelDes;
    this.secondTitleTv = secondTitleTv;
    this.tvCardTwoDes = tvCardTwoDes;
    this.tvExpireDate = tvExpireDate;
    this.nickNameTv = nickNameTv;
    this.feeDescTv = feeDescTv;
    this.originalPriceSecondTv = originalPriceSecondTv;
    this.originalPriceFirstTv = originalPriceFirstTv;
    this.secondPriceTv = secondPriceTv;
    this.firstPriceTv = firstPriceTv;
    this.tvVipPrivileges = tvVipPrivileges;
  }

  /**
   * Starts public and null; nothing in this class assigns it.
   */
  public cn.vellavio.ime.ui.VipUi mUi;

  /**
   * Abstract: the implementing class decides how the VipUi is kept and when the layout's
   * expressions rebind with it.
   */
  public abstract void setUi(cn.vellavio.ime.ui.VipUi ui);
}
