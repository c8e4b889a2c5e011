/*
 * Data binding base for the about screen: it keeps one final reference per view of the layout,
 * twelve in all, filled once by the constructor, and a public ui field for the AboutUsUi that the
 * layout is bound to. An implementing class supplies the views and defines setUi.
 */
package cn.vellavio.ime.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.cardview.widget.CardView;
import android.widget.RelativeLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;


/** Holder for the about screen: logo, name, version, the update state and the rows to the guide, the privacy policy and the versions. */
public abstract class ActivityAboutBinding extends ViewDataBinding {
  @NonNull
  public final CardView logoCard;

  @NonNull
  public final RelativeLayout rlRoot;

  /**
   * newVersionBadge is typed as a plain View, so only View methods such as setVisibility apply to
   * it without a cast.
   */
  @NonNull
  public final View newVersionBadge;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final LinearLayout extraRow;

  @NonNull
  public final LinearLayout howToUseRow;

  @NonNull
  public final LinearLayout privacyRow;

  @NonNull
  public final LinearLayout versionsRow;

  @NonNull
  public final TextView appNameText;

  @NonNull
  public final TextView companyNameText;

  @NonNull
  public final TextView updateStatusText;

  @NonNull
  public final TextView versionText;

  /**
   * Each view argument goes to the field of the same name; the four LinearLayout rows and the four
   * TextViews share types, so swapping two of them still compiles and silently binds the wrong
   * view.
   */
  public ActivityAboutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView logoCard,
      RelativeLayout rlRoot,
      View newVersionBadge,
      ImageView arrowImage,
      LinearLayout extraRow,
      LinearLayout howToUseRow,
      LinearLayout privacyRow,
      LinearLayout versionsRow,
      TextView appNameText,
      TextView companyNameText,
      TextView updateStatusText,
      TextView versionText) {
    // The superclass gets the binding component, the root view and the count of observed local
    // fields before any view field is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.logoCard = logoCard;
    this.rlRoot = rlRoot;
    this.newVersionBadge = newVersionBadge;
    this.arrowImage = arrowImage;
    this.extraRow = extraRow;
    this.howToUseRow = howToUseRow;
    this.privacyRow = privacyRow;
    this.versionsRow = versionsRow;
    this.appNameText = appNameText;
    this.companyNameText = companyNameText;
    this.updateStatusText = updateStatusText;
    this.versionText = versionText;
  }
  /**
   * Starts null; nothing in this class assigns it.
   */
  public cn.vellavio.ime.ui.AboutUsUi ui;

  public abstract void setUi(cn.vellavio.ime.ui.AboutUsUi ui);
}
