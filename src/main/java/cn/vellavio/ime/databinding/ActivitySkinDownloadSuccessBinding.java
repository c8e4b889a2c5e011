/*
 * Holds the five views of the downloaded-skin page as final fields, so callers reach them without
 * lookups. A subclass finds the views and passes them to the constructor, which stores each one
 * once the base class is set up.
 */
package cn.vellavio.ime.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Holder for the downloaded-skin page: a field to try the skin in and the share row. */
public abstract class ActivitySkinDownloadSuccessBinding extends ViewDataBinding {
  @NonNull
  public final EditText testEdit;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final LinearLayout llWeChat;

  @NonNull
  public final LinearLayout llMoments;

  @NonNull
  public final TextView tvShare;

  /**
   * Arguments must come in field order. Each one is stored as given, and nothing is checked.
   */
  public ActivitySkinDownloadSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText testEdit, LinearLayout llShare, LinearLayout llWeChat, LinearLayout llMoments, TextView tvShare) {
    super(_bindingComponent, _root, _localFieldCount);
    this.testEdit = testEdit;
    this.llShare = llShare;
    this.llWeChat = llWeChat;
    this.llMoments = llMoments;
    this.tvShare = tvShare;
  }
}
