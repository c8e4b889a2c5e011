/*
 * Declares the view references and the bindable CustomSkinsUi variable for the custom skin
 * screen's binding. A concrete subclass passes the inflated views in and implements setUi. The
 * keyboard area (keyboard view, key preview, key animation and more-keys placers), the toolbar
 * item views and the pager are held as public final fields, so screen code can reach them without
 * looking views up.
 */
package cn.vellavio.ime.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import cn.vellavio.ime.customskin.CustomKeyboardView;
import cn.vellavio.ime.customskin.KeyAnimationPlacerView;
import cn.vellavio.ime.customskin.KeyPreviewPlacerView;
import cn.vellavio.ime.customskin.MoreKeysPlacerView;
import cn.vellavio.ime.customskin.ToolbarItemView;
import cn.vellavio.ime.ui.CustomSkinsUi;
import cn.vellavio.keyboard.internal.KeyAnimationView;

public abstract class ActivityCustomSkinBinding extends ViewDataBinding {
  @NonNull
    public final KeyAnimationPlacerView animPlacer;
  @NonNull
    public final View cloud;
  @NonNull
    public final CustomKeyboardView customKeyboard;
  @NonNull
    public final KeyAnimationView imeBg;
  @NonNull
    public final RelativeLayout contentLayout;
  @NonNull
    public final MoreKeysPlacerView moreKeysPlacer;
  @NonNull
    public final ViewPager pager;
  @NonNull
    public final KeyPreviewPlacerView previewPlacer;
  @NonNull
    public final View tabsView;
  @NonNull
    public final RelativeLayout toolCloudLayout;
  @NonNull
    public final KeyAnimationView toolbarBg;
  @NonNull
    public final ToolbarItemView toolbarEmoji;
  @NonNull
    public final ToolbarItemView toolbarEn;
  @NonNull
    public final ToolbarItemView toolbarFloating;
  @NonNull
    public final ToolbarItemView toolbarHide;
  @NonNull
    public final LinearLayout toolbarLayout;
  @NonNull
    public final ToolbarItemView toolbarOcr;
  @NonNull
    public final ToolbarItemView toolbarSettings;
  @NonNull
    public final ToolbarItemView toolbarTranslator;
  @NonNull
    public final ToolbarItemView toolbarUg;
  @NonNull
    public final ToolbarItemView toolbarZh;
  /**
   * Current model, assigned only through the subclass's setUi. The subclass reports each
   * assignment with notifyPropertyChanged so observers of this binding learn of it.
   */
  @Bindable
  public CustomSkinsUi mUi;

  /**
   * Each argument is stored as given. The subclass decides which bindings-array slot each view
   * comes from, so the order of its call must match this parameter list exactly. _localFieldCount
   * sizes the observer slots the base class keeps.
   */
  public ActivityCustomSkinBinding(Object _bindingComponent, View _root, int _localFieldCount
      , KeyAnimationPlacerView animPlacer
      , View cloud
      , CustomKeyboardView customKeyboard
      , KeyAnimationView imeBg
      , RelativeLayout contentLayout
      , MoreKeysPlacerView moreKeysPlacer
      , ViewPager pager
      , KeyPreviewPlacerView previewPlacer
      , View tabsView
      , RelativeLayout toolCloudLayout
      , KeyAnimationView toolbarBg
      , ToolbarItemView toolbarEmoji
      , ToolbarItemView toolbarEn
      , ToolbarItemView toolbarFloating
      , ToolbarItemView toolbarHide
      , LinearLayout toolbarLayout
      , ToolbarItemView toolbarOcr
      , ToolbarItemView toolbarSettings
      , ToolbarItemView toolbarTranslator
      , ToolbarItemView toolbarUg
      , ToolbarItemView toolbarZh
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animPlacer = animPlacer;
    this.cloud = cloud;
    this.customKeyboard = customKeyboard;
    this.imeBg = imeBg;
    this.contentLayout = contentLayout;
    this.moreKeysPlacer = moreKeysPlacer;
    this.pager = pager;
    this.previewPlacer = previewPlacer;
    this.tabsView = tabsView;
    this.toolCloudLayout = toolCloudLayout;
    this.toolbarBg = toolbarBg;
    this.toolbarEmoji = toolbarEmoji;
    this.toolbarEn = toolbarEn;
    this.toolbarFloating = toolbarFloating;
    this.toolbarHide = toolbarHide;
    this.toolbarLayout = toolbarLayout;
    this.toolbarOcr = toolbarOcr;
    this.toolbarSettings = toolbarSettings;
    this.toolbarTranslator = toolbarTranslator;
    this.toolbarUg = toolbarUg;
    this.toolbarZh = toolbarZh;
  }
  /**
   * Implementations register the new model for change callbacks, store it in mUi, mark it dirty
   * and schedule a rebind.
   */
  public abstract void setUi(@Nullable CustomSkinsUi Ui);
}
