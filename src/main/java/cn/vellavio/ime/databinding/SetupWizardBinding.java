/*
 * Holds final references to the setup wizard layout's views: the root RelativeLayout, an image,
 * two language rows with their labels, two step views and a content LinearLayout. A subclass finds
 * these views and passes them to the constructor in parameter order. ViewDataBinding first
 * receives the component, root view and local field count.
 */
package cn.vellavio.ime.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SetupWizardBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final ImageView image;

  @NonNull
  public final RelativeLayout langUy;

  @NonNull
  public final TextView langUyText;

  @NonNull
  public final RelativeLayout langZh;

  @NonNull
  public final TextView langZhText;

  @NonNull
  public final View setupStep1;

  @NonNull
  public final View setupStep2;

  @NonNull
  public final android.widget.LinearLayout content;

  public SetupWizardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout root, ImageView image, RelativeLayout langUy, TextView langUyText,
      RelativeLayout langZh, TextView langZhText, View setupStep1, View setupStep2,
      android.widget.LinearLayout content) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.image = image;
    this.langUy = langUy;
    this.langUyText = langUyText;
    this.langZh = langZh;
    this.langZhText = langZhText;
    this.setupStep1 = setupStep1;
    this.setupStep2 = setupStep2;
    this.content = content;
  }
}
