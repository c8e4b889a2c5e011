/*
 * Holds the fourteen views of the input statistics screen and a public ui field. A subclass passes
 * the thirteen text lines and the scroll container to the constructor, which stores each one as
 * given. ui is a plain field, and setting it is left to the subclass's setUserIntegralUi.
 */
package cn.vellavio.ime.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import android.widget.TextView;
import androidx.core.widget.NestedScrollView;

/** Views of the input statistics screen: one line per kind of input. */
public abstract class ActivityUserIntegralBinding extends ViewDataBinding {
  @NonNull
  public final TextView chatBubbleInput;

  @NonNull
  public final TextView clipboardInput;

  @NonNull
  public final TextView doutuInput;

  @NonNull
  public final TextView emojiInput;

  @NonNull
  public final TextView shortcutInput;

  @NonNull
  public final TextView totalInput;

  @NonNull
  public final TextView extendsInput;

  @NonNull
  public final TextView floatTranslateInput;

  @NonNull
  public final TextView skinInput;

  @NonNull
  public final TextView text2Mp3Input;

  @NonNull
  public final TextView translateInput;

  @NonNull
  public final NestedScrollView userIntegral;

  @NonNull
  public final TextView voiceInput;

  @NonNull
  public final TextView wordInput;

  /**
   * Parameters follow field order, with the scroll container twelfth. Every other argument is a
   * TextView, so a misplaced one still compiles.
   */
  public ActivityUserIntegralBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView chatBubbleInput,
      TextView clipboardInput,
      TextView doutuInput,
      TextView emojiInput,
      TextView shortcutInput,
      TextView totalInput,
      TextView extendsInput,
      TextView floatTranslateInput,
      TextView skinInput,
      TextView text2Mp3Input,
      TextView translateInput,
      NestedScrollView userIntegral,
      TextView voiceInput,
      TextView wordInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatBubbleInput = chatBubbleInput;
    this.clipboardInput = clipboardInput;
    this.doutuInput = doutuInput;
    this.emojiInput = emojiInput;
    this.shortcutInput = shortcutInput;
    this.totalInput = totalInput;
    this.extendsInput = extendsInput;
    this.floatTranslateInput = floatTranslateInput;
    this.skinInput = skinInput;
    this.text2Mp3Input = text2Mp3Input;
    this.translateInput = translateInput;
    this.userIntegral = userIntegral;
    this.voiceInput = voiceInput;
    this.wordInput = wordInput;
  }

  /**
   * Starts null and is never assigned in this class. It is neither final nor annotated, so any
   * code holding the binding can replace it.
   */
  public cn.vellavio.ime.ui.UserIntegralUi ui;

  public abstract void setUserIntegralUi(cn.vellavio.ime.ui.UserIntegralUi ui);
}
