package cn.vellavio.ime.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** Holder for the older splash layout, which binds no view of its own. */
public abstract class ActivitySplashBinding extends ViewDataBinding {
  public ActivitySplashBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
