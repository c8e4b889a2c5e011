/*
 * Keeps the empty-state layout's icon image and UyTextView message as final fields. A subclass
 * finds both views and passes them along with the usual ViewDataBinding constructor arguments.
 */
package cn.vellavio.ime.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import cn.vellavio.widgets.UyTextView;

public abstract class ViewEmptyBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final UyTextView message;

  public ViewEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, UyTextView message) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.message = message;
  }
}
