/*
 * Holds typed references to the views of a settings screen and a bindable FuzzyWordsSettingsUi
 * model, as the abstract base for ActivityFuzzyWordSettingsBindingImpl. That subclass resolves
 * every view from one array filled from the inflated layout and passes them through this
 * constructor, which stores each in a final field, so the references are fixed once the object
 * exists. Callers read the public fields to wire listeners, and hand the model over through setUi,
 * which the subclass implements to register observers and schedule a rebind. No other state is
 * kept here besides these references and mUi.
 */
package cn.vellavio.ime.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.vellavio.ime.ui.FuzzyWordsSettingsUi;

public abstract class ActivityFuzzyWordSettingsBinding extends ViewDataBinding {

  @NonNull
  public final SwitchCompat checkAnAi;

  @NonNull
  public final SwitchCompat checkAngAn;

  @NonNull
  public final SwitchCompat checkChC;

  @NonNull
  public final SwitchCompat checkEngEn;

  @NonNull
  public final SwitchCompat checkFH;

  @NonNull
  public final SwitchCompat checkFengHong;

  @NonNull
  public final SwitchCompat checkFuzzy;

  @NonNull
  public final SwitchCompat checkHuFu;

  @NonNull
  public final SwitchCompat checkHuangWang;

  @NonNull
  public final SwitchCompat checkHuiFei;

  @NonNull
  public final SwitchCompat checkIangIan;

  @NonNull
  public final SwitchCompat checkIngIn;

  @NonNull
  public final SwitchCompat checkKG;

  @NonNull
  public final SwitchCompat checkLR;

  @NonNull
  public final SwitchCompat checkNL;

  @NonNull
  public final SwitchCompat checkShS;

  @NonNull
  public final SwitchCompat checkUangUan;

  @NonNull
  public final SwitchCompat checkUnOng;

  @NonNull
  public final SwitchCompat checkZhZ;

  /**
   * The three fuzzhyView fields keep that spelling and are plain View references. In the
   * subclass's id table, each comes right after the first row following a group title (zh_z,
   * ang_an, hui_fei), while the fuzzyView fields follow the later rows.
   */
  @NonNull
  public final View fuzzhyView03;

  @NonNull
  public final View fuzzhyView13;

  @NonNull
  public final View fuzzhyView23;

  /**
   * TextView fields named fuzzy plus a suffix pair with the switch and RelativeLayout of the same
   * suffix. Renaming one member of a row means updating all three, along with the matching slot
   * cast in the subclass constructor.
   */
  @NonNull
  public final TextView fuzzyAnAi;

  @NonNull
  public final TextView fuzzyAngAn;

  @NonNull
  public final TextView fuzzyChC;

  @NonNull
  public final TextView fuzzyEngEn;

  @NonNull
  public final TextView fuzzyFH;

  @NonNull
  public final TextView fuzzyFengHong;

  @NonNull
  public final TextView fuzzyHuFu;

  @NonNull
  public final TextView fuzzyHuangWang;

  @NonNull
  public final TextView fuzzyHuiFei;

  @NonNull
  public final TextView fuzzyIangIan;

  @NonNull
  public final TextView fuzzyIngIn;

  @NonNull
  public final TextView fuzzyKG;

  @NonNull
  public final TextView fuzzyLR;

  @NonNull
  public final TextView fuzzyNL;

  /**
   * fuzzyPinyinTitle, fuzzyTitle and fuzzyYunmuTitle are TextViews with no switch partner. In the
   * subclass's id table, each directly follows a LinearLayout (linear_pinyin, linear_shengmu,
   * linear_yunmu) and precedes that group's rows.
   */
  @NonNull
  public final TextView fuzzyPinyinTitle;

  /**
   * fuzzySettings is a LinearLayout distinct from the root view. The subclass keeps the root
   * separately as mboundView0 and changes only the root's layout direction.
   */
  @NonNull
  public final LinearLayout fuzzySettings;

  @NonNull
  public final TextView fuzzyShS;

  @NonNull
  public final TextView fuzzyTitle;

  @NonNull
  public final TextView fuzzyUangUan;

  @NonNull
  public final TextView fuzzyUnOng;

  @NonNull
  public final View fuzzyView04;

  @NonNull
  public final View fuzzyView05;

  @NonNull
  public final View fuzzyView06;

  @NonNull
  public final View fuzzyView07;

  @NonNull
  public final View fuzzyView08;

  @NonNull
  public final View fuzzyView09;

  @NonNull
  public final View fuzzyView14;

  @NonNull
  public final View fuzzyView15;

  @NonNull
  public final View fuzzyView16;

  @NonNull
  public final View fuzzyView17;

  @NonNull
  public final View fuzzyView18;

  @NonNull
  public final View fuzzyView19;

  @NonNull
  public final View fuzzyView24;

  @NonNull
  public final View fuzzyView25;

  @NonNull
  public final View fuzzyView26;

  @NonNull
  public final TextView fuzzyYunmuTitle;

  @NonNull
  public final TextView fuzzyZhZ;

  /**
   * Of the four LinearLayout fields starting with linear, linearShengmu, linearYunmu and
   * linearPinyin each head one of the three row groups in the id table. linearReset takes the last
   * slot, with no title or switch attached.
   */
  @NonNull
  public final LinearLayout linearPinyin;

  @NonNull
  public final LinearLayout linearReset;

  @NonNull
  public final LinearLayout linearShengmu;

  @NonNull
  public final LinearLayout linearYunmu;

  /**
   * There is one RelativeLayout per switch row, eighteen in all, matching the eighteen suffixed
   * switches. The binding logic never touches them, so any click handling on these rows is set up
   * by whoever holds this binding.
   */
  @NonNull
  public final RelativeLayout relativeAnAi;

  @NonNull
  public final RelativeLayout relativeAngAn;

  @NonNull
  public final RelativeLayout relativeChC;

  @NonNull
  public final RelativeLayout relativeEngEn;

  @NonNull
  public final RelativeLayout relativeFH;

  @NonNull
  public final RelativeLayout relativeFengHong;

  @NonNull
  public final RelativeLayout relativeHuFu;

  @NonNull
  public final RelativeLayout relativeHuangWang;

  @NonNull
  public final RelativeLayout relativeHuiFei;

  @NonNull
  public final RelativeLayout relativeIangIan;

  @NonNull
  public final RelativeLayout relativeIngIn;

  @NonNull
  public final RelativeLayout relativeKG;

  @NonNull
  public final RelativeLayout relativeLR;

  @NonNull
  public final RelativeLayout relativeNL;

  @NonNull
  public final RelativeLayout relativeShS;

  @NonNull
  public final RelativeLayout relativeUangUan;

  @NonNull
  public final RelativeLayout relativeUnOng;

  @NonNull
  public final RelativeLayout relativeZhZ;

  /**
   * tvFuzzySwitch is resolved from R.id.tv_fuzzy_swich. Because the field and id spellings differ,
   * search for the id form when tracing the layout.
   */
  @NonNull
  public final TextView tvFuzzySwitch;

  /**
   * This is the current model. It is public and mutable, but the subclass's setUi also registers
   * it for change callbacks and marks it dirty. Assigning this field directly skips both steps, so
   * the views are not refreshed from it until another change forces a rebind.
   */
  @Bindable
  public FuzzyWordsSettingsUi mUi;

  /**
   * Takes the binding component, the root view and the count of observable local fields the
   * subclass tracks (2 in ActivityFuzzyWordSettingsBindingImpl), then every view in field order.
   * The argument order must match the subclass's casts exactly: many arguments share a type, so a
   * swap would compile yet bind the wrong view.
   */
  public ActivityFuzzyWordSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwitchCompat checkAnAi, SwitchCompat checkAngAn, SwitchCompat checkChC,
      SwitchCompat checkEngEn, SwitchCompat checkFH, SwitchCompat checkFengHong,
      SwitchCompat checkFuzzy, SwitchCompat checkHuFu, SwitchCompat checkHuangWang,
      SwitchCompat checkHuiFei, SwitchCompat checkIangIan, SwitchCompat checkIngIn,
      SwitchCompat checkKG, SwitchCompat checkLR, SwitchCompat checkNL, SwitchCompat checkShS,
      SwitchCompat checkUangUan, SwitchCompat checkUnOng, SwitchCompat checkZhZ,
      View fuzzhyView03, View fuzzhyView13, View fuzzhyView23, TextView fuzzyAnAi,
      TextView fuzzyAngAn, TextView fuzzyChC, TextView fuzzyEngEn, TextView fuzzyFH,
      TextView fuzzyFengHong, TextView fuzzyHuFu, TextView fuzzyHuangWang, TextView fuzzyHuiFei,
      TextView fuzzyIangIan, TextView fuzzyIngIn, TextView fuzzyKG, TextView fuzzyLR,
      TextView fuzzyNL, TextView fuzzyPinyinTitle, LinearLayout fuzzySettings, TextView fuzzyShS,
      TextView fuzzyTitle, TextView fuzzyUangUan, TextView fuzzyUnOng, View fuzzyView04,
      View fuzzyView05, View fuzzyView06, View fuzzyView07, View fuzzyView08, View fuzzyView09,
      View fuzzyView14, View fuzzyView15, View fuzzyView16, View fuzzyView17, View fuzzyView18,
      View fuzzyView19, View fuzzyView24, View fuzzyView25, View fuzzyView26,
      TextView fuzzyYunmuTitle, TextView fuzzyZhZ, LinearLayout linearPinyin,
      LinearLayout linearReset, LinearLayout linearShengmu, LinearLayout linearYunmu,
      RelativeLayout relativeAnAi, RelativeLayout relativeAngAn, RelativeLayout relativeChC,
      RelativeLayout relativeEngEn, RelativeLayout relativeFH, RelativeLayout relativeFengHong,
      RelativeLayout relativeHuFu, RelativeLayout relativeHuangWang, RelativeLayout relativeHuiFei,
      RelativeLayout relativeIangIan, RelativeLayout relativeIngIn, RelativeLayout relativeKG,
      RelativeLayout relativeLR, RelativeLayout relativeNL, RelativeLayout relativeShS,
      RelativeLayout relativeUangUan, RelativeLayout relativeUnOng, RelativeLayout relativeZhZ,
      TextView tvFuzzySwitch) {
    // The local field count sizes the superclass's per-field observer slots, which the subclass's
    // updateRegistration calls use as ids 0 and 1.
    super(_bindingComponent, _root, _localFieldCount);
    this.checkAnAi = checkAnAi;
    this.checkAngAn = checkAngAn;
    this.checkChC = checkChC;
    this.checkEngEn = checkEngEn;
    this.checkFH = checkFH;
    this.checkFengHong = checkFengHong;
    this.checkFuzzy = checkFuzzy;
    this.checkHuFu = checkHuFu;
    this.checkHuangWang = checkHuangWang;
    this.checkHuiFei = checkHuiFei;
    this.checkIangIan = checkIangIan;
    this.checkIngIn = checkIngIn;
    this.checkKG = checkKG;
    this.checkLR = checkLR;
    this.checkNL = checkNL;
    this.checkShS = checkShS;
    this.checkUangUan = checkUangUan;
    this.checkUnOng = checkUnOng;
    this.checkZhZ = checkZhZ;
    this.fuzzhyView03 = fuzzhyView03;
    this.fuzzhyView13 = fuzzhyView13;
    this.fuzzhyView23 = fuzzhyView23;
    this.fuzzyAnAi = fuzzyAnAi;
    this.fuzzyAngAn = fuzzyAngAn;
    this.fuzzyChC = fuzzyChC;
    this.fuzzyEngEn = fuzzyEngEn;
    this.fuzzyFH = fuzzyFH;
    this.fuzzyFengHong = fuzzyFengHong;
    this.fuzzyHuFu = fuzzyHuFu;
    this.fuzzyHuangWang = fuzzyHuangWang;
    this.fuzzyHuiFei = fuzzyHuiFei;
    this.fuzzyIangIan = fuzzyIangIan;
    this.fuzzyIngIn = fuzzyIngIn;
    this.fuzzyKG = fuzzyKG;
    this.fuzzyLR = fuzzyLR;
    this.fuzzyNL = fuzzyNL;
    this.fuzzyPinyinTitle = fuzzyPinyinTitle;
    this.fuzzySettings = fuzzySettings;
    this.fuzzyShS = fuzzyShS;
    this.fuzzyTitle = fuzzyTitle;
    this.fuzzyUangUan = fuzzyUangUan;
    this.fuzzyUnOng = fuzzyUnOng;
    this.fuzzyView04 = fuzzyView04;
    this.fuzzyView05 = fuzzyView05;
    this.fuzzyView06 = fuzzyView06;
    this.fuzzyView07 = fuzzyView07;
    this.fuzzyView08 = fuzzyView08;
    this.fuzzyView09 = fuzzyView09;
    this.fuzzyView14 = fuzzyView14;
    this.fuzzyView15 = fuzzyView15;
    this.fuzzyView16 = fuzzyView16;
    this.fuzzyView17 = fuzzyView17;
    this.fuzzyView18 = fuzzyView18;
    this.fuzzyView19 = fuzzyView19;
    this.fuzzyView24 = fuzzyView24;
    this.fuzzyView25 = fuzzyView25;
    this.fuzzyView26 = fuzzyView26;
    this.fuzzyYunmuTitle = fuzzyYunmuTitle;
    this.fuzzyZhZ = fuzzyZhZ;
    this.linearPinyin = linearPinyin;
    this.linearReset = linearReset;
    this.linearShengmu = linearShengmu;
    this.linearYunmu = linearYunmu;
    this.relativeAnAi = relativeAnAi;
    this.relativeAngAn = relativeAngAn;
    this.relativeChC = relativeChC;
    this.relativeEngEn = relativeEngEn;
    this.relativeFH = relativeFH;
    this.relativeFengHong = relativeFengHong;
    this.relativeHuFu = relativeHuFu;
    this.relativeHuangWang = relativeHuangWang;
    this.relativeHuiFei = relativeHuiFei;
    this.relativeIangIan = relativeIangIan;
    this.relativeIngIn = relativeIngIn;
    this.relativeKG = relativeKG;
    this.relativeLR = relativeLR;
    this.relativeNL = relativeNL;
    this.relativeShS = relativeShS;
    this.relativeUangUan = relativeUangUan;
    this.relativeUnOng = relativeUnOng;
    this.relativeZhZ = relativeZhZ;
    this.tvFuzzySwitch = tvFuzzySwitch;
  }

  /**
   * Implemented by the subclass to store the model, observe it and schedule a rebind. Null is
   * allowed, and on API 17 and later it leaves the root in right-to-left direction.
   */
  public abstract void setUi(@Nullable FuzzyWordsSettingsUi ui);
}
