package cn.vellavio.ime.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

/** Holder for the splash screen layout: the animation that plays before the app goes on. */
public abstract class ActivitySplashScreenBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView animationView;

  public ActivitySplashScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView animationView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animationView = animationView;
  }
}
