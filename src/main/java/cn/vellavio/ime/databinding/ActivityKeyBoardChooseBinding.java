/*
 * Holds final references to two matching groups of views, primary and secondary, each made of a
 * CardView, a MaterialCheckBox and an ImageView, plus a bindable KeyBoardPrefUi model. A subclass
 * implements setUi.
 */
package cn.vellavio.ime.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.vellavio.ime.ui.KeyBoardPrefUi;

import com.google.android.material.checkbox.MaterialCheckBox;

public abstract class ActivityKeyBoardChooseBinding extends ViewDataBinding {

  @NonNull
  public final CardView cardPrimary;

  @NonNull
  public final CardView cardSecondary;

  @NonNull
  public final MaterialCheckBox checkPrimary;

  @NonNull
  public final MaterialCheckBox checkSecondary;

  @NonNull
  public final ImageView imagePrimary;

  @NonNull
  public final ImageView imageSecondary;

  /**
   * Model for the layout; setUi below is the declared way to replace it.
   */
  @Bindable
  public KeyBoardPrefUi mUi;

  /**
   * Views arrive in field order. Each primary and secondary pair shares a type, so swapping those
   * arguments would compile yet bind the wrong views.
   */
  public ActivityKeyBoardChooseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardPrimary, CardView cardSecondary, MaterialCheckBox checkPrimary,
      MaterialCheckBox checkSecondary, ImageView imagePrimary, ImageView imageSecondary) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardPrimary = cardPrimary;
    this.cardSecondary = cardSecondary;
    this.checkPrimary = checkPrimary;
    this.checkSecondary = checkSecondary;
    this.imagePrimary = imagePrimary;
    this.imageSecondary = imageSecondary;
  }

  public abstract void setUi(@Nullable KeyBoardPrefUi ui);
}
