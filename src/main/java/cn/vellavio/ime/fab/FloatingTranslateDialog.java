/*
 * Builds and drives a floating dialog that shows an original text, its translation, read and copy
 * buttons, like and dislike animations, and an error or screen-record prompt.
 * TranslateDialogBuilder inflates the layout into a new FloatingTranslateDialog, looks up every
 * view and wires clicks to an optional TranslateListener. Callers fill in text and state through
 * the chained setters, then call build to get the dialog. Each click calls the listener if one is
 * set and may dismiss or cancel the dialog. Clicks made before setListener only close the dialog
 * or do nothing.
 */
package cn.vellavio.ime.fab;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialog;

import cn.vellavio.ime.R;
import cn.vellavio.ime.common.StringUtils;
import cn.vellavio.ime.utils.FontUtils;

import com.airbnb.lottie.LottieAnimationView;

import unnamed.TextChecker;
import unnamed.TranslateHelper;
import unnamed.ClickHelper;

import static android.util.TypedValue.COMPLEX_UNIT_DIP;

public class FloatingTranslateDialog extends AppCompatDialog {

    public FloatingTranslateDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void setOnCancelListener(@Nullable DialogInterface.OnCancelListener listener) {
        super.setOnCancelListener(listener);
    }

    /**
     * Creates its dialog and finds all of its views in the constructor. The setters therefore act
     * on live views and work the same before or after build.
     */
    public static class TranslateDialogBuilder {

        public final FloatingTranslateDialog dialog;

        public final View rootView;

        public final RelativeLayout resultLayout;

        public final TextView errorText;

        public final TextView originalText;

        public final TextView translatedText;

        public final ImageView readOriginalButton;

        public final ImageView readTranslatedButton;

        public final TextView copyOriginalButton;

        public final TextView copyTranslatedButton;

        public final ImageView fullScreenButton;

        public final TextView moreButton;

        public final LinearLayout buttonLayout;

        public final TextView rightButton;

        public final TextView leftButton;

        public final View divider;

        public final ImageView screenRecordIcon;

        public final TextView screenRecordText;

        public final LottieAnimationView likeAnimation;

        public final LottieAnimationView dislikeAnimation;

        public final LottieAnimationView loadingOneAnimation;

        public final LottieAnimationView loadingTwoAnimation;

        public final ImageView closeButton;

        /**
         * Set to true by a like tap and to false by a dislike tap, but only when a listener
         * exists. The handlers read it to decide whether to reverse the opposite animation.
         */
        public boolean liked;

        /**
         * Stays null until setListener is called, and every click path checks it. While it is
         * null, like and dislike taps do nothing at all, but the other buttons still dismiss or
         * cancel.
         */
        public TranslateListener listener;

        @SuppressLint("CheckResult")
        public TranslateDialogBuilder(Context context) {
            dialog = new FloatingTranslateDialog(context, R.style.BaseDialogStyle);
            // set UI
            rootView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.layout_float_translate, null, false);
            // Inflating with a null parent drops the root's layout_ attributes, so wrap-content
            // params are supplied here when the view is added.
            dialog.addContentView(rootView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Sets the enter and exit animation style on this dialog's window only.
            dialog.getWindow().getAttributes().windowAnimations = R.style.DialogIOSAnim;
            resultLayout = rootView.findViewById(R.id.rl_result);
            originalText = rootView.findViewById(R.id.tv_original);
            translatedText = rootView.findViewById(R.id.tv_translated);
            errorText = rootView.findViewById(R.id.tv_error);
            readOriginalButton = rootView.findViewById(R.id.tv_read_original);
            readTranslatedButton = rootView.findViewById(R.id.tv_read_translated);
            buttonLayout = rootView.findViewById(R.id.dialog_msg_btn_layout);
            rightButton = rootView.findViewById(R.id.dialog_msg_btn_right);
            leftButton = rootView.findViewById(R.id.dialog_msg_btn_left);
            divider = rootView.findViewById(R.id.dialog_msg_line);
            screenRecordIcon = rootView.findViewById(R.id.iv_screen_record);
            screenRecordText = rootView.findViewById(R.id.tv_open_screen_record);
            // This label's text comes from TranslateHelper by key, not from the layout.
            screenRecordText.setText(TranslateHelper.getString("can_not_get_text_from_access"));
            likeAnimation = rootView.findViewById(R.id.btn_like);
            dislikeAnimation = rootView.findViewById(R.id.btn_dislike);
            loadingOneAnimation = rootView.findViewById(R.id.loading_one);
            loadingTwoAnimation = rootView.findViewById(R.id.loading_two);
            closeButton = rootView.findViewById(R.id.iv_close);
            copyOriginalButton = rootView.findViewById(R.id.tv_copy_original);
            copyTranslatedButton = rootView.findViewById(R.id.tv_copy_translated);
            fullScreenButton = rootView.findViewById(R.id.iv_full_screen);
            moreButton = rootView.findViewById(R.id.tv_more);

            // Scrolling movement lets long texts scroll inside their views. Selectable text lets
            // the user copy part of a text by hand, in addition to the copy buttons.
            originalText.setMovementMethod(ScrollingMovementMethod.getInstance());
            translatedText.setMovementMethod(ScrollingMovementMethod.getInstance());
            originalText.setTextIsSelectable(true);
            translatedText.setTextIsSelectable(true);

            // One handler serves nine buttons by comparing the clicked view against each field;
            // the views are distinct, so at most one branch runs. Read and full-screen taps keep
            // the dialog open. Left and right dismiss it, which does not fire an OnCancelListener.
            // Close, copy and more cancel it, which does fire one. The listener call runs before
            // the dialog is dismissed or cancelled, and a missing listener skips only that call.
            ClickHelper.of(readOriginalButton, readTranslatedButton, rightButton, leftButton, closeButton,
                    copyOriginalButton, copyTranslatedButton, fullScreenButton, moreButton)
                    .onClick(view -> {
                            if (view.equals(readOriginalButton)) {
                                if (listener != null) {
                                    listener.onReadOriginal(loadingOneAnimation);
                                }
                            }
                        if (view.equals(readTranslatedButton)) {
                            if (listener != null) {
                                listener.onReadTranslated(loadingTwoAnimation);
                            }
                        }
                        if (view.equals(rightButton)) {
                            if (listener != null) {
                                listener.onRightClick();
                            }
                            dialog.dismiss();
                        }
                        if (view.equals(leftButton)) {
                            if (listener != null) {
                                listener.onLeftClick();
                            }
                            dialog.dismiss();
                        }
                        if (view.equals(closeButton)) {
                            dialog.cancel();
                        }
                        if (view.equals(copyOriginalButton)) {
                            if (listener != null) {
                                listener.onCopyOriginal();
                            }
                            dialog.cancel();
                        }
                        if (view.equals(copyTranslatedButton)) {
                            if (listener != null) {
                                listener.onCopyTranslated();
                            }
                            dialog.cancel();
                        }
                        if (view.equals(fullScreenButton)) {
                            if (listener != null) {
                                listener.onFullScreen();
                            }
                        }
                        if (view.equals(moreButton)) {
                            if (listener != null) {
                                listener.onMoreClick();
                            }
                            dialog.cancel();
                        }
                    });


            // Plays frames 10 to 73 once. It runs forward when the animation sits at or before
            // frame 10 and backward otherwise. For example, a first tap at frame 0 gets speed 1
            // and runs to 73, and a second tap at frame 73 gets speed -1 and runs back toward 10.
            likeAnimation.setOnClickListener((view) -> {
                if (listener != null) {
                    listener.onLike(likeAnimation);
                    likeAnimation.setMinAndMaxFrame(10, 73);
                    likeAnimation.setSpeed(likeAnimation.getFrame() > 10 ? -1 : 1);
                    likeAnimation.setRepeatCount(0);
                    likeAnimation.playAnimation();
                    // When switching from dislike to like, a dislike animation past frame 10 is
                    // reversed so only one of the two looks selected. liked is set after this
                    // check because the check needs the previous value.
                    if (liked == false && dislikeAnimation.getFrame() > 10) {
                        dislikeAnimation.setMinAndMaxFrame(10, 73);
                        dislikeAnimation.setSpeed(-1);
                        dislikeAnimation.setRepeatCount(0);
                        dislikeAnimation.playAnimation();
                    }
                    liked = true;
                }
            });
            // Mirrors the like handler. It reverses its own animation if past frame 10, reverses
            // the like animation when liked was true and that animation is past frame 10, then
            // records liked as false.
            dislikeAnimation.setOnClickListener((view) -> {
                if (listener != null) {
                    listener.onDislike(dislikeAnimation);
                    dislikeAnimation.setMinAndMaxFrame(10, 73);
                    dislikeAnimation.setSpeed(dislikeAnimation.getFrame() > 10 ? -1 : 1);
                    dislikeAnimation.setRepeatCount(0);
                    dislikeAnimation.playAnimation();
                    if (liked == true && likeAnimation.getFrame() > 10) {
                        likeAnimation.setMinAndMaxFrame(10, 73);
                        likeAnimation.setSpeed(-1);
                        likeAnimation.setRepeatCount(0);
                        likeAnimation.playAnimation();
                    }
                    liked = false;
                }
            });
        }

        /**
         * Sets rootView as the content view again and applies the cancel rules: the back key
         * cancels, but touches outside do not. Every call returns the same dialog instance created
         * in the constructor.
         */
        public FloatingTranslateDialog build() {
            dialog.setContentView(rootView);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(true);

            return dialog;

        }

        /**
         * Returns the error view's current text, whether it was last set through setErrorText or
         * by the layout.
         */
        public String getErrorText() {
            return errorText.getText().toString();
        }

        public TranslateDialogBuilder setErrorText(@NonNull String text) {
            errorText.setText(text);
            return this;
        }

        public TranslateDialogBuilder setLeftButtonText(@NonNull String text) {
            leftButton.setText(text);
            return this;
        }

        public TranslateDialogBuilder setRightButtonText(@NonNull String text) {
            rightButton.setText(text);
            return this;
        }

        /**
         * Stores a wrapper that forwards each of the ten callbacks unchanged to translateListener.
         * A later call replaces the wrapper, so only the last listener set receives clicks.
         */
        public void setListener(TranslateListener translateListener) {
            this.listener = new TranslateListener() {
                @Override
                public void onReadOriginal(LottieAnimationView mLottie) {
                    translateListener.onReadOriginal(mLottie);
                }

                @Override
                public void onReadTranslated(LottieAnimationView mLottie) {
                    translateListener.onReadTranslated(mLottie);
                }

                @Override
                public void onLike(LottieAnimationView mLottie) {
                    translateListener.onLike(mLottie);
                }

                @Override
                public void onDislike(LottieAnimationView mLottie) {
                    translateListener.onDislike(mLottie);
                }

                @Override
                public void onCopyOriginal() {
                    translateListener.onCopyOriginal();
                }

                @Override
                public void onCopyTranslated() {
                    translateListener.onCopyTranslated();
                }

                @Override
                public void onMoreClick() {
                    translateListener.onMoreClick();
                }

                @Override
                public void onLeftClick() {
                    translateListener.onLeftClick();
                }

                @Override
                public void onRightClick() {
                    translateListener.onRightClick();
                }

                @Override
                public void onFullScreen() {
                    translateListener.onFullScreen();
                }
            };
        }

        /**
         * Sets the text, then switches to the pinyin typeface at 18dip when TextChecker.isPinyin
         * accepts it; nothing restores the face or size for later text. The read button is hidden
         * when StringUtils.checkNull returns false for the text, and this builder never shows it
         * again.
         */
        public TranslateDialogBuilder setOriginalText(@NonNull String text) {
            originalText.setText(text);
            if (TextChecker.isPinyin(text)) {
                originalText.setTypeface(FontUtils.getPinyinTypeFace());
                originalText.setTextSize(COMPLEX_UNIT_DIP, 18f);
            }
            if (!StringUtils.checkNull(text)) {
                readOriginalButton.setVisibility(View.GONE);
            }
            return this;
        }

        /**
         * Applies the same visibility rule as setOriginalText to the translated read button, but
         * changes no typeface.
         */
        public TranslateDialogBuilder setTranslatedText(@NonNull String text) {
            translatedText.setText(text);
            if (!StringUtils.checkNull(text)) {
                readTranslatedButton.setVisibility(View.GONE);
            }
            return this;
        }

        /**
         * Chooses one of three layouts. Success only shows the result area. A failure that has not
         * stopped hides the result and shows the error text unless isRecord is set. A stopped
         * failure also shrinks the error text to 14dip and shows the button bar and divider; with
         * isRecord it also shows the screen-record icon and text and hides the left button.
         * isRecord is ignored on success. The Boolean arguments are unboxed, so a null one throws
         * NullPointerException.
         */
        public TranslateDialogBuilder setState(Boolean isSuccess, Boolean haveStopped, boolean isRecord) {
            if (isSuccess) {
                resultLayout.setVisibility(View.VISIBLE);
            } else {
                if (!haveStopped) {
                    resultLayout.setVisibility(View.GONE);
                    errorText.setVisibility(isRecord ? View.GONE : View.VISIBLE);
                } else {
                    resultLayout.setVisibility(View.GONE);
                    errorText.setVisibility(isRecord ? View.GONE : View.VISIBLE);
                    errorText.setTextSize(COMPLEX_UNIT_DIP, 14f);
                    buttonLayout.setVisibility(View.VISIBLE);
                    divider.setVisibility(View.VISIBLE);

                    screenRecordIcon.setVisibility(isRecord ? View.VISIBLE : View.GONE);
                    leftButton.setVisibility(isRecord ? View.GONE : View.VISIBLE);
                    screenRecordText.setVisibility(isRecord ? View.VISIBLE : View.GONE);
                }
            }
            return this;
        }

    }

    /**
     * Callbacks for the dialog's buttons. The read callbacks receive the loading animation beside
     * the tapped button, and the like and dislike callbacks receive the tapped animation itself.
     * The rest take no arguments.
     */
    public interface TranslateListener {
        void onReadOriginal(LottieAnimationView mLottie);

        void onReadTranslated(LottieAnimationView mLottie);

        void onLike(LottieAnimationView mLottie);

        void onDislike(LottieAnimationView mLottie);

        void onCopyOriginal();

        void onCopyTranslated();

        void onFullScreen();

        void onMoreClick();

        void onLeftClick();

        void onRightClick();

    }

}
