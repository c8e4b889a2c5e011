/*
 * Holds seventeen views of the text-to-audio screen for a subclass to supply, and declares the
 * setter through which that subclass receives a TextToMp3Ui. The views come in three parallel sets
 * named text, image and file. Each set has an animation, a CardView button, a RelativeLayout card,
 * an icon and a title, and the play button and the scroll container come on top. The constructor
 * only stores the views, so this class has no ui field and where that value goes is up to the
 * subclass.
 */
package cn.vellavio.ime.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import com.airbnb.lottie.LottieAnimationView;

/** Views of the text-to-audio screen: a card each for typed text, a document and a picture, and the play button. */
public abstract class ActivityTextToMp3Binding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView textAnimation;

  @NonNull
  public final LottieAnimationView imageAnimation;

  @NonNull
  public final LottieAnimationView fileAnimation;

  @NonNull
  public final AppCompatButton playButton;

  @NonNull
  public final CardView textButton;

  @NonNull
  public final CardView imageButton;

  @NonNull
  public final CardView fileButton;

  @NonNull
  public final NestedScrollView container;

  @NonNull
  public final RelativeLayout textCard;

  @NonNull
  public final RelativeLayout imageCard;

  @NonNull
  public final RelativeLayout fileCard;

  @NonNull
  public final TextView textIcon;

  @NonNull
  public final TextView imageIcon;

  @NonNull
  public final TextView fileIcon;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView imageTitle;

  @NonNull
  public final TextView fileTitle;

  /**
   * Parameters are grouped by kind (animations, play button, buttons, container, cards, icons,
   * titles) rather than by set. Swapping two arguments of the same type still compiles but puts
   * views in the wrong fields.
   */
  public ActivityTextToMp3Binding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView textAnimation,
      LottieAnimationView imageAnimation,
      LottieAnimationView fileAnimation,
      AppCompatButton playButton,
      CardView textButton,
      CardView imageButton,
      CardView fileButton,
      NestedScrollView container,
      RelativeLayout textCard,
      RelativeLayout imageCard,
      RelativeLayout fileCard,
      TextView textIcon,
      TextView imageIcon,
      TextView fileIcon,
      TextView textTitle,
      TextView imageTitle,
      TextView fileTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textAnimation = textAnimation;
    this.imageAnimation = imageAnimation;
    this.fileAnimation = fileAnimation;
    this.playButton = playButton;
    this.textButton = textButton;
    this.imageButton = imageButton;
    this.fileButton = fileButton;
    this.container = container;
    this.textCard = textCard;
    this.imageCard = imageCard;
    this.fileCard = fileCard;
    this.textIcon = textIcon;
    this.imageIcon = imageIcon;
    this.fileIcon = fileIcon;
    this.textTitle = textTitle;
    this.imageTitle = imageTitle;
    this.fileTitle = fileTitle;
  }

  /**
   * Abstract: each subclass decides what to keep from ui and whether a rebind follows.
   */
  public abstract void setTextToMp3Ui(cn.vellavio.ime.ui.TextToMp3Ui ui);
}
