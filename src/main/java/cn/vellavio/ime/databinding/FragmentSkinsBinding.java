/*
 * Gives the skins page's code direct, typed handles on the twenty views of its layout. These are
 * the app bar, the banner, the buttons for my skins, search and skin types, the skin list, its
 * refresh layout and a loading view. Unlike the Me page's holder it has no view model slot, so all
 * content is put on these views by whoever owns the binding.
 */
package cn.vellavio.ime.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import cn.vellavio.views.EmptyView;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

/** Holder for the skins page: the banner, the buttons to my skins, search and skin types, and the list of skins by label. */
public abstract class FragmentSkinsBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Banner banner;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final EmptyView loadingView;

  @NonNull
  public final RelativeLayout searchButton;

  @NonNull
  public final ImageView classIcon;

  @NonNull
  public final ImageView hotIcon;

  @NonNull
  public final ImageView recommendIcon;

  @NonNull
  public final RelativeLayout mySkinsButton;

  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final LinearLayout skinTypesButton;

  /**
   * This class sets no adapter or layout manager on the list; those come from the code that owns
   * the binding.
   */
  @NonNull
  public final RecyclerView skinsRecyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final LinearLayout searchBar;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final TextView classText;

  @NonNull
  public final TextView downloadCountText;

  @NonNull
  public final TextView hotText;

  @NonNull
  public final TextView recommendText;

  @NonNull
  public final TextView searchText;

  /**
   * Twenty views follow the three base arguments, in field order. Many share a type (ImageView,
   * TextView, LinearLayout), so a misordered call still compiles and binds the wrong views.
   */
  public FragmentSkinsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout,
      Banner banner,
      ConstraintLayout contentLayout,
      EmptyView loadingView,
      RelativeLayout searchButton,
      ImageView classIcon,
      ImageView hotIcon,
      ImageView recommendIcon,
      RelativeLayout mySkinsButton,
      LinearLayout buttonsLayout,
      LinearLayout skinTypesButton,
      RecyclerView skinsRecyclerView,
      SmartRefreshLayout refreshLayout,
      LinearLayout searchBar,
      ImageView searchIcon,
      TextView classText,
      TextView downloadCountText,
      TextView hotText,
      TextView recommendText,
      TextView searchText) {
    // Hands the binding component, the layout's root view and the number of observables to watch
    // to ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.banner = banner;
    this.contentLayout = contentLayout;
    this.loadingView = loadingView;
    this.searchButton = searchButton;
    this.classIcon = classIcon;
    this.hotIcon = hotIcon;
    this.recommendIcon = recommendIcon;
    this.mySkinsButton = mySkinsButton;
    this.buttonsLayout = buttonsLayout;
    this.skinTypesButton = skinTypesButton;
    this.skinsRecyclerView = skinsRecyclerView;
    this.refreshLayout = refreshLayout;
    this.searchBar = searchBar;
    this.searchIcon = searchIcon;
    this.classText = classText;
    this.downloadCountText = downloadCountText;
    this.hotText = hotText;
    this.recommendText = recommendText;
    this.searchText = searchText;
  }
}
