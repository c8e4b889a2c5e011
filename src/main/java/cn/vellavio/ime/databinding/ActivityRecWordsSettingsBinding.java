/*
 * Data binding base for the suggestion settings screen: it keeps one final reference per view of
 * the layout, 17 in all, filled once by the constructor, and a public ui field for the
 * RecWordsSettingsUi that the layout is bound to. The views are four SwitchCompat toggles, eight
 * TextView titles and summaries, one LinearLayout and four plain View fields; an implementing
 * class supplies them and defines setUi.
 */
package cn.vellavio.ime.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;


/** Holds the views of the suggestion settings screen and the RecWordsSettingsUi bound to them. */
public abstract class ActivityRecWordsSettingsBinding extends ViewDataBinding {
  @NonNull
  public final TextView autoCorrectSummary;

  @NonNull
  public final TextView bigramPrediction;

  @NonNull
  public final TextView bigramPredictionSummary;

  /**
   * The four toggles are SwitchCompat, and setChecked calls any attached change listener when the
   * state flips, so set the state before attaching a listener that should not fire for it.
   */
  @NonNull
  public final SwitchCompat checkAutoCorrect;

  @NonNull
  public final SwitchCompat checkContactDicts;

  @NonNull
  public final SwitchCompat checkPersonalizedDicts;

  @NonNull
  public final SwitchCompat checkPrediction;

  /**
   * rlSettings is typed as a LinearLayout despite its prefix.
   */
  @NonNull
  public final LinearLayout rlSettings;

  @NonNull
  public final TextView tvAutoCorrect;

  @NonNull
  public final TextView useContactsDict;

  @NonNull
  public final TextView useContactsDictSummary;

  @NonNull
  public final TextView usePersonalizedDicts;

  @NonNull
  public final TextView usePersonalizedDictsSummary;

  @NonNull
  public final View view01;

  @NonNull
  public final View view02;

  @NonNull
  public final View view03;

  @NonNull
  public final View view04;

  /**
   * Each argument goes to the field of the same name; the eight TextViews share a type, so
   * swapping two of them still compiles and shows a label in the wrong place.
   */
  public ActivityRecWordsSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView autoCorrectSummary,
      TextView bigramPrediction,
      TextView bigramPredictionSummary,
      SwitchCompat checkAutoCorrect,
      SwitchCompat checkContactDicts,
      SwitchCompat checkPersonalizedDicts,
      SwitchCompat checkPrediction,
      LinearLayout rlSettings,
      TextView tvAutoCorrect,
      TextView useContactsDict,
      TextView useContactsDictSummary,
      TextView usePersonalizedDicts,
      TextView usePersonalizedDictsSummary,
      View view01,
      View view02,
      View view03,
      View view04) {
    // The superclass gets the binding component, the root view and the observed-field count before
    // any view field is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.autoCorrectSummary = autoCorrectSummary;
    this.bigramPrediction = bigramPrediction;
    this.bigramPredictionSummary = bigramPredictionSummary;
    this.checkAutoCorrect = checkAutoCorrect;
    this.checkContactDicts = checkContactDicts;
    this.checkPersonalizedDicts = checkPersonalizedDicts;
    this.checkPrediction = checkPrediction;
    this.rlSettings = rlSettings;
    this.tvAutoCorrect = tvAutoCorrect;
    this.useContactsDict = useContactsDict;
    this.useContactsDictSummary = useContactsDictSummary;
    this.usePersonalizedDicts = usePersonalizedDicts;
    this.usePersonalizedDictsSummary = usePersonalizedDictsSummary;
    this.view01 = view01;
    this.view02 = view02;
    this.view03 = view03;
    this.view04 = view04;
  }

  /**
   * Starts null; nothing in this class assigns it.
   */
  public cn.vellavio.ime.ui.RecWordsSettingsUi ui;

  public abstract void setUi(cn.vellavio.ime.ui.RecWordsSettingsUi ui);
}
