/*
 * Gives the Me page's code direct, typed handles on the nineteen views of its layout, plus a slot
 * for the page's MeUi model. A concrete subclass passes every view to the constructor once, and
 * the final fields never change afterwards. How the model reaches the views is left to that
 * subclass, through setViewModel.
 */
package cn.vellavio.ime.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.airbnb.lottie.LottieAnimationView;
import de.hdodenhof.circleimageview.CircleImageView;

/** Holder for the Me page: avatar, nickname and id, VIP state, the top items and the menu items. */
public abstract class FragmentMineBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView loadingAnim;

  @NonNull
  public final LinearLayout menuItemThird;

  @NonNull
  public final ImageView vipView;

  @NonNull
  public final ImageView vipBannerImage;

  @NonNull
  public final TextView nicknameView;

  @NonNull
  public final LinearLayout settingsView;

  @NonNull
  public final ImageView messageIcon;

  @NonNull
  public final RelativeLayout avatarLayout;

  @NonNull
  public final TextView nonVipView;

  @NonNull
  public final TextView idView;

  @NonNull
  public final LinearLayout menuItemFourth;

  @NonNull
  public final LinearLayout topItemSecond;

  @NonNull
  public final LinearLayout topItemThird;

  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final LinearLayout menuItemSecond;

  @NonNull
  public final LinearLayout menuItemFifth;

  @NonNull
  public final LinearLayout menuItemFirst;

  @NonNull
  public final LinearLayout topItemFirst;

  @NonNull
  public final LinearLayout vipEntry;

  /**
   * The view arguments come in the same order as the fields they fill. Several share a type, such
   * as the LinearLayout menu and top items, so swapping two of them still compiles but binds the
   * wrong views.
   */
  public FragmentMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView loadingAnim,
      LinearLayout menuItemThird,
      ImageView vipView,
      ImageView vipBannerImage,
      TextView nicknameView,
      LinearLayout settingsView,
      ImageView messageIcon,
      RelativeLayout avatarLayout,
      TextView nonVipView,
      TextView idView,
      LinearLayout menuItemFourth,
      LinearLayout topItemSecond,
      LinearLayout topItemThird,
      CircleImageView avatarImage,
      LinearLayout menuItemSecond,
      LinearLayout menuItemFifth,
      LinearLayout menuItemFirst,
      LinearLayout topItemFirst,
      LinearLayout vipEntry) {
    // The base class takes the binding component, the layout's root view and the count of
    // observable values it must watch for this binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingAnim = loadingAnim;
    this.menuItemThird = menuItemThird;
    this.vipView = vipView;
    this.vipBannerImage = vipBannerImage;
    this.nicknameView = nicknameView;
    this.settingsView = settingsView;
    this.messageIcon = messageIcon;
    this.avatarLayout = avatarLayout;
    this.nonVipView = nonVipView;
    this.idView = idView;
    this.menuItemFourth = menuItemFourth;
    this.topItemSecond = topItemSecond;
    this.topItemThird = topItemThird;
    this.avatarImage = avatarImage;
    this.menuItemSecond = menuItemSecond;
    this.menuItemFifth = menuItemFifth;
    this.menuItemFirst = menuItemFirst;
    this.topItemFirst = topItemFirst;
    this.vipEntry = vipEntry;
  }

  /**
   * Stays null until some code assigns it; nothing in this class writes it.
   */
  public cn.vellavio.ime.ui.MeUi mViewModel;

  /**
   * Abstract here, so each concrete binding decides how the given model is kept and applied to the
   * views above.
   */
  public abstract void setViewModel(cn.vellavio.ime.ui.MeUi viewModel);
}
