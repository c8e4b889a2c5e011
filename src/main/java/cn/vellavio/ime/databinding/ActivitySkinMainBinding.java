/*
 * Holds the six views of the home hub for a subclass to supply: the root layout, a status view,
 * the pager, the bottom tab bar, a frame layout and an animation view. The constructor only stores
 * what it is given, so this class wires nothing between the tabs and the pages.
 */
package cn.vellavio.ime.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;

import unnamed.LottieBottomNav;

/** Holder for the home hub: the pages, the bottom tabs and the floating button. */
public abstract class ActivitySkinMainBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout rootLayout;

  /**
   * statusView is typed as a plain View, so only generic View calls work on it without a cast.
   */
  @NonNull
  public final View statusView;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final LottieBottomNav bottomNav;

  @NonNull
  public final FrameLayout floatDragLayout;

  @NonNull
  public final LottieAnimationView animationView;

  public ActivitySkinMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootLayout, View statusView, ViewPager viewPager, LottieBottomNav bottomNav,
      FrameLayout floatDragLayout, LottieAnimationView animationView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.statusView = statusView;
    this.viewPager = viewPager;
    this.bottomNav = bottomNav;
    this.floatDragLayout = floatDragLayout;
    this.animationView = animationView;
  }
}
