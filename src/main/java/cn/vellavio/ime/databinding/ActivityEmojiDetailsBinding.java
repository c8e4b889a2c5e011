/*
 * Holds typed references to the eight views of the emoji details screen, so callers use them
 * without looking views up; it declares no bindable variables.
 */
package cn.vellavio.ime.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityEmojiDetailsBinding extends ViewDataBinding {
  @NonNull
    public final RelativeLayout rootLayout;
  @NonNull
    public final Button downLoadBtn;
  @NonNull
    public final ImageView ivCover;
  @NonNull
    public final ImageView ivVipFree;
  @NonNull
    public final ProgressBar progressBar;
  @NonNull
    public final RecyclerView recyclerView;
  @NonNull
    public final NestedScrollView svList;
  @NonNull
    public final TextView tvPrice;

  /**
   * The root RelativeLayout arrives as rootLayout. Every reference is stored unchanged, in the
   * order the subclass passes them from its bindings array.
   */
  public ActivityEmojiDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount
      , RelativeLayout rootLayout
      , Button downLoadBtn
      , ImageView ivCover
      , ImageView ivVipFree
      , ProgressBar progressBar
      , RecyclerView recyclerView
      , NestedScrollView svList
      , TextView tvPrice
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.downLoadBtn = downLoadBtn;
    this.ivCover = ivCover;
    this.ivVipFree = ivVipFree;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.svList = svList;
    this.tvPrice = tvPrice;
  }
}
