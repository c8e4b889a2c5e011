/*
 * Declares the view references and the bindable BindUi model for the phone-binding screen with a
 * verification code. The view lookup and all updates are left to a subclass, which passes in the
 * views it found and implements setUi to store the model in mUi and schedule a refresh.
 */
package cn.vellavio.ime.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;

import cn.vellavio.ime.ui.BindUi;

import com.google.android.material.checkbox.MaterialCheckBox;

public abstract class ActivityBindPhoneWithVerCodeBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatButton submitButton;

  @NonNull
  public final CardView contentCard;

  @NonNull
  public final CardView cardPhone;

  @NonNull
  public final com.google.android.material.checkbox.MaterialCheckBox agreeCheckBox;

  @NonNull
  public final androidx.appcompat.widget.AppCompatEditText verCodeEdit;

  @NonNull
  public final androidx.appcompat.widget.AppCompatEditText phoneEdit;

  @NonNull
  public final ImageView clearIcon;

  @NonNull
  public final android.widget.TextView actionText;

  /**
   * Holds the model that the subclass reads during each binding pass and each click; it is null
   * until setUi is called, and the subclass guards each use against null.
   */
  @Bindable
  public BindUi mUi;

  public ActivityBindPhoneWithVerCodeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton submitButton, CardView contentCard,
      CardView cardPhone, MaterialCheckBox agreeCheckBox, AppCompatEditText verCodeEdit,
      AppCompatEditText phoneEdit, ImageView clearIcon, TextView actionText) {
    // _localFieldCount tells the base class how many observable slots the subclass will register;
    // each view argument is then kept in its matching final field.
    super(_bindingComponent, _root, _localFieldCount);
    this.submitButton = submitButton;
    this.contentCard = contentCard;
    this.cardPhone = cardPhone;
    this.agreeCheckBox = agreeCheckBox;
    this.verCodeEdit = verCodeEdit;
    this.phoneEdit = phoneEdit;
    this.clearIcon = clearIcon;
    this.actionText = actionText;
  }

  /**
   * An implementation must store the model and request a rebind so the views follow it.
   */
  public abstract void setUi(@Nullable BindUi ui);
}
