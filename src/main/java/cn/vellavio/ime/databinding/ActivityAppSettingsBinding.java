/*
 * Data binding base for the app settings screen: it keeps one final reference per view of the
 * layout, 44 in all, filled once by the constructor, and an mUi field for the AppSettingUi that
 * the layout is bound to. The views fall into five SwitchCompat toggles, RelativeLayout rows,
 * TextView labels and summaries, three ImageViews, one NestedScrollView, one LinearLayout and
 * plain View fields. An implementing class supplies the views and defines setUi, and screen code
 * then reads the fields directly instead of looking views up by id.
 */
package cn.vellavio.ime.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;

/** Holds the views of the app settings screen and the AppSettingUi bound to them. */
public abstract class ActivityAppSettingsBinding extends ViewDataBinding {
  @NonNull
  public final TextView autoCapSummary;

  @NonNull
  public final RelativeLayout accountLayout;

  @NonNull
  public final TextView btnLogout;

  /**
   * The five toggles are SwitchCompat, so their state is read with isChecked and changed with
   * setChecked, which calls any attached change listener when the state flips.
   */
  @NonNull
  public final SwitchCompat checkAutoCap;

  @NonNull
  public final SwitchCompat checkCalculator;

  @NonNull
  public final SwitchCompat checkDoubleSpace;

  @NonNull
  public final SwitchCompat checkSound;

  @NonNull
  public final SwitchCompat checkVibration;

  @NonNull
  public final NestedScrollView container;

  @NonNull
  public final TextView experienceModeSummary;

  @NonNull
  public final ImageView experienceArrow;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final RelativeLayout layoutFuzzyWords;

  @NonNull
  public final RelativeLayout layoutRecWords;

  @NonNull
  public final RelativeLayout layoutReplaceText;

  @NonNull
  public final RelativeLayout layoutShortcuts;

  /**
   * rlSettings is typed as a LinearLayout despite its prefix, so casting it to RelativeLayout
   * would throw.
   */
  @NonNull
  public final LinearLayout rlSettings;

  @NonNull
  public final RelativeLayout layoutPrivacy;

  @NonNull
  public final RelativeLayout layoutSwitchLanguage;

  @NonNull
  public final TextView tvAutoCap;

  @NonNull
  public final TextView tvCalculator;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvExperienceMode;

  @NonNull
  public final TextView tvFuzzy;

  @NonNull
  public final TextView tvLanguage;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvReplaceText;

  @NonNull
  public final TextView tvShortcuts;

  @NonNull
  public final TextView tvSound;

  @NonNull
  public final TextView tvSuggest;

  @NonNull
  public final TextView tvSwitchLanguage;

  @NonNull
  public final TextView tvVibration;

  @NonNull
  public final TextView useDoubleSpacePeriod;

  @NonNull
  public final TextView useDoubleSpacePeriodSummary;

  /**
   * view01 to view07, view19, view27 and viewCalculator are typed as plain View, so only View
   * methods such as setVisibility apply to them without a cast.
   */
  @NonNull
  public final View view01;

  @NonNull
  public final View view02;

  @NonNull
  public final View view03;

  @NonNull
  public final View view04;

  @NonNull
  public final View view05;

  @NonNull
  public final View view06;

  @NonNull
  public final View view07;

  @NonNull
  public final View view19;

  @NonNull
  public final View view27;

  @NonNull
  public final View viewCalculator;

  /**
   * Each view argument is stored in the field of the same name; many share a type, so swapping two
   * arguments of one type still compiles and silently binds the wrong view, and this order must
   * stay in step with whatever calls it.
   */
  public ActivityAppSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView autoCapSummary,
      RelativeLayout accountLayout,
      TextView btnLogout,
      SwitchCompat checkAutoCap,
      SwitchCompat checkCalculator,
      SwitchCompat checkDoubleSpace,
      SwitchCompat checkSound,
      SwitchCompat checkVibration,
      NestedScrollView container,
      TextView experienceModeSummary,
      ImageView experienceArrow,
      ImageView ivHead,
      RelativeLayout layoutFuzzyWords,
      RelativeLayout layoutRecWords,
      RelativeLayout layoutReplaceText,
      RelativeLayout layoutShortcuts,
      LinearLayout rlSettings,
      RelativeLayout layoutPrivacy,
      RelativeLayout layoutSwitchLanguage,
      TextView tvAutoCap,
      TextView tvCalculator,
      TextView tvDes,
      TextView tvExperienceMode,
      TextView tvFuzzy,
      TextView tvLanguage,
      TextView tvNickname,
      TextView tvReplaceText,
      TextView tvShortcuts,
      TextView tvSound,
      TextView tvSuggest,
      TextView tvSwitchLanguage,
      TextView tvVibration,
      TextView useDoubleSpacePeriod,
      TextView useDoubleSpacePeriodSummary,
      View view01,
      View view02,
      View view03,
      View view04,
      View view05,
      View view06,
      View view07,
      View view19,
      View view27,
      View viewCalculator) {
    // The superclass gets the binding component, the root view and the count of observed local
    // fields before any view field is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.autoCapSummary = autoCapSummary;
    this.accountLayout = accountLayout;
    this.btnLogout = btnLogout;
    this.checkAutoCap = checkAutoCap;
    this.checkCalculator = checkCalculator;
    this.checkDoubleSpace = checkDoubleSpace;
    this.checkSound = checkSound;
    this.checkVibration = checkVibration;
    this.container = container;
    this.experienceModeSummary = experienceModeSummary;
    this.experienceArrow = experienceArrow;
    this.ivHead = ivHead;
    this.layoutFuzzyWords = layoutFuzzyWords;
    this.layoutRecWords = layoutRecWords;
    this.layoutReplaceText = layoutReplaceText;
    this.layoutShortcuts = layoutShortcuts;
    this.rlSettings = rlSettings;
    this.layoutPrivacy = layoutPrivacy;
    this.layoutSwitchLanguage = layoutSwitchLanguage;
    this.tvAutoCap = tvAutoCap;
    this.tvCalculator = tvCalculator;
    this.tvDes = tvDes;
    this.tvExperienceMode = tvExperienceMode;
    this.tvFuzzy = tvFuzzy;
    this.tvLanguage = tvLanguage;
    this.tvNickname = tvNickname;
    this.tvReplaceText = tvReplaceText;
    this.tvShortcuts = tvShortcuts;
    this.tvSound = tvSound;
    this.tvSuggest = tvSuggest;
    this.tvSwitchLanguage = tvSwitchLanguage;
    this.tvVibration = tvVibration;
    this.useDoubleSpacePeriod = useDoubleSpacePeriod;
    this.useDoubleSpacePeriodSummary = useDoubleSpacePeriodSummary;
    this.view01 = view01;
    this.view02 = view02;
    this.view03 = view03;
    this.view04 = view04;
    this.view05 = view05;
    this.view06 = view06;
    this.view07 = view07;
    this.view19 = view19;
    this.view27 = view27;
    this.viewCalculator = viewCalculator;
  }

  /**
   * Starts public and null, and nothing in this class assigns it; this screen names the field mUi
   * while the about and suggestion screens name theirs ui.
   */
  public cn.vellavio.ime.ui.AppSettingUi mUi;

  /**
   * Abstract here: the implementing class decides how the given AppSettingUi is stored and when
   * the layout's expressions are rebound with it.
   */
  public abstract void setUi(cn.vellavio.ime.ui.AppSettingUi ui);
}
