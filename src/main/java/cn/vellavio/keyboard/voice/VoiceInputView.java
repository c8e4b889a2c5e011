/*
 * Renders the press-and-hold voice input panel for the keyboard and connects it to a speech
 * recognizer. startListening picks the recognition language from the current input subtype,
 * registers callbacks and starts the recognizer. onInterceptTouchEvent then forwards finger moves
 * to onDragAt for highlighting and the final lift to onReleaseAt, which cancels, finishes plainly
 * or finishes with translation. Recognition results are either committed through the IME or passed
 * to translate, and failures go through showError, which posts a delayed message to resetHandler
 * to bring the input area back. The translating and errored flags carry state between the touch
 * handlers and the recognizer callbacks.
 */
package cn.vellavio.keyboard.voice;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.vellavio.ime.R;
import cn.vellavio.ime.common.Configs;
import cn.vellavio.ime.utils.FontUtils;

import cn.vellavio.ime.LatinIME;

import unnamed.Analytics;
import unnamed.DeviceInfo;
import com.bumptech.glide.Glide;
import unnamed.OcrResultProcessor;
import unnamed.PrefUtils;
import unnamed.RecognitionCallback;
import unnamed.DimenUtils;
import unnamed.TextChecker;
import unnamed.VoiceRecognizer;

/**
 * Switches between three sibling areas: voice input, recognition animation and error. Only one of
 * them is made visible at a time. Every colour comes from Configs.skin, indexed by
 * Configs.NightMode.
 */
public class VoiceInputView extends LinearLayout {

    public static final String TAG = VoiceInputView.class.getSimpleName();

    /**
     * Stored from the constructor and passed to the VoiceRecognizer created in onFinishInflate.
     */
    public final Context context;

    /**
     * Created in onFinishInflate, so startListening, cancelSpeech and onReleaseAt all require the
     * layout to be inflated first.
     */
    public VoiceRecognizer voiceRecognizer;

    public ImageView speakBtn;
    public ImageView speakMic;
    public TextView translateText;
    public TextView voiceHint;

    public View cancelView;
    public View translateView;
    public TextView recognizingText;
    public ImageView recogBg;
    public ImageView cancelImg;
    public TextView msgText;
    public View recogAnimationArea;
    public View voiceInputArea;
    public View voiceErrorArea;
    public TextView errorMsg;
    public ImageView errorImage;

    /**
     * Set true when the finger is lifted over the translate button. This makes the next onResult
     * call go through translate instead of committing the text directly. translate clears it again
     * once it finishes or when the text is empty.
     */
    public boolean translating = false;

    public AudioWaveView audioWaveView;

    /**
     * Set by onError and cleared only by startListening. While it is true, onReleaseAt does not
     * show the recognition animation and onEndOfSpeech does nothing.
     */
    public boolean errored = false;

    /**
     * The UI language of the prompts, not the language being recognised. Only "zh" selects the
     * Chinese strings, and any other value selects the escaped strings. It is reloaded from
     * preferences in onFinishInflate and in startListening.
     */
    public String language = "ug";
    public LatinIME ime;


    /**
     * The no-argument Handler binds to the looper of the thread that constructs the view. Its only
     * sender is showError, which posts what == 3 with a 1000 ms delay.
     */
    @SuppressLint("HandlerLeak")
    public Handler resetHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // hide the error area and return to the input area
            if (msg.what == 3) {
                errorMsg.setText("");
                voiceErrorArea.setVisibility(INVISIBLE);
                voiceInputArea.setVisibility(VISIBLE);
                recogAnimationArea.setVisibility(INVISIBLE);
                ime.mKeyboardSwitcher.restoreKeyboard();
                // On SDK levels above 23, the navigation bar is also reset to the skin's
                // background colour. This undoes the recording colour applied by
                // updateSpeakButton.
                if (DeviceInfo.sdkVersion > 23) {
                    ime.getWindow().getWindow().setNavigationBarColor(Configs.skin.global.bgColor[Configs.NightMode]);
                }
            }
        }
    };

    /**
     * Child views are not available here. They are looked up in onFinishInflate.
     */
    public VoiceInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * Sends recognised text to an OcrResultProcessor and handles its outcome in a callback. On
     * success, the result is committed, the input area comes back and the keyboard is restored. On
     * failure, showError(-1) is called.
     */
    public final void translate(String text) {
        // An empty recognition result skips translation entirely. The flag is cleared and the
        // panel is restored without committing anything.
        if (text.length() == 0) {
            translating = false;
            voiceInputArea.setVisibility(VISIBLE);
            recogAnimationArea.setVisibility(INVISIBLE);
            ime.mKeyboardSwitcher.restoreKeyboard();
            return;
        }
        OcrResultProcessor ocrResultProcessor = new OcrResultProcessor();
        ocrResultProcessor.setCallback((s, succeed) -> {
            if (succeed) {
                String logText = "trans result:" + s;
                ime.commitResultText(s);
                voiceInputArea.setVisibility(VISIBLE);
                recogAnimationArea.setVisibility(INVISIBLE);
                ime.mKeyboardSwitcher.restoreKeyboard();
                if (DeviceInfo.sdkVersion > 23) {
                    ime.getWindow().getWindow().setNavigationBarColor(Configs.skin.global.bgColor[Configs.NightMode]);
                }
                // Tags the analytics event with a language code chosen from
                // voiceRecognizer.language, which startListening set earlier.
                Analytics.track(s, "translate",
                        voiceRecognizer.language == 0 ? "zh"
                                : voiceRecognizer.language == 2 ? "ug" : "en");
            } else {
                setTranslatePressed(false);
                showError(-1);
            }
            // Runs on both the success and failure paths, so a later onResult is routed normally
            // again.
            translating = false;
        });
        ocrResultProcessor.process(text);
    }

    /**
     * Each of the three checks below sets msgText, and later calls replace earlier text, so the
     * translate check, which runs last, decides what is finally shown, except over the cancel button.
     */
    public void onDragAt(int x, int y) {
        // x and y are raw screen coordinates, which matches the getLocationOnScreen frame used by
        // isPointInView.
        boolean isInSpeakView = isPointInView(speakBtn, x, y);
        if (isInSpeakView) {
            updateSpeakButton(true);
            msgText.setText(language.equals("zh") ? "正在聆听。。。" : "\u0642\u0648\u064a\u0649\u06cb\u06d5\u062a\u0633\u0649\u06ad\u0649\u0632 \u0626\u0627\u062e\u0649\u0631\u0644\u0649\u0634\u0649\u062f\u06c7");
        } else {
            updateSpeakButton(false);
            msgText.setText(language.equals("zh") ? "请说话" : "\u0628\u06d0\u0633\u0649\u067e \u0633\u06c6\u0632\u0644\u06d5\u06ad");
        }

        if (isPointInView(cancelView, x, y)) {
            setCancelPressed(true);
            msgText.setText(language.equals("zh") ? "松开 撤销" : "\u0642\u0648\u064a\u0649\u06cb\u06d5\u062a\u0633\u0649\u06ad\u0649\u0632 \u0626\u0627\u062e\u0649\u0631\u0644\u0649\u0634\u0649\u062f\u06c7");
        } else {
            setCancelPressed(false);
            msgText.setText(language.equals("zh") ? "正在聆听。。。" : "\u0626\u0627\u06ad\u0644\u0627\u06cb\u0627\u062a\u0649\u0645\u06d5\u0646...");
        }

        if (isPointInView(translateView, x, y)) {
            setTranslatePressed(true);
            msgText.setText(language.equals("zh") ? "松开 翻译" : "\u062a\u06d5\u0631\u062c\u0649\u0645\u0649\u06af\u06d5 \u064a\u0648\u0644\u0644\u0649\u0646\u0649\u062f\u06c7");
        } else {
            setTranslatePressed(false);
            // Without this guard, leaving the translate button while over the cancel button would
            // overwrite the cancel prompt that was just set.
            if (!isPointInView(cancelView, x, y)) {
                msgText.setText(language.equals("zh") ? "正在聆听。。。" : "\u0626\u0627\u06ad\u0644\u0627\u06cb\u0627\u062a\u0649\u0645\u06d5\u0646...");
            }
        }
    }

    /**
     * Handles the final lift of the finger. Over the cancel view, recognition is stopped. Anywhere
     * else, the recognizer is finished and the result arrives later through onResult. Over the
     * translate view, the translating flag is also set so that result is translated.
     */
    public void onReleaseAt(int x, int y) {
        //cancel
        if (isPointInView(cancelView, x, y)) {
            //当取消按钮按下时，不把语音识别结果显示到界面上
            cancelSpeech();
            setCancelPressed(false);
            msgText.setText(language.equals("zh") ? "按住说话" : "\u0642\u0648\u064a\u0649\u06cb\u06d5\u062a\u0633\u0649\u06ad\u0649\u0632 \u0626\u0627\u062e\u0649\u0631\u0644\u0649\u0634\u0649\u062f\u06c7");
            if (DeviceInfo.sdkVersion > 23) {
                ime.getWindow().getWindow().setNavigationBarColor(Configs.skin.global.bgColor[Configs.NightMode]);
            }
        } else {
            // translating must be set before finish() is called below, because onResult reads the
            // flag when the result arrives.
            if (isPointInView(translateView, x, y)) {
                translating = true;
                setTranslatePressed(false);
                // translation with speech recognition
                msgText.setText(language.equals("zh") ? "请说话" : "\u0628\u06d0\u0633\u0649\u067e \u0633\u06c6\u0632\u0644\u06d5\u06ad");
            } else {
                updateSpeakButton(false);
                msgText.setText(language.equals("zh") ? "按住说话" : "\u0628\u06d0\u0633\u0649\u067e \u0633\u06c6\u0632\u0644\u06d5\u06ad");
            }
            // If an error was already reported, showError owns the visible area. Showing the
            // animation here would hide the error message before resetHandler clears it.
            if (!errored) {
                voiceInputArea.setVisibility(INVISIBLE);
                recogAnimationArea.setVisibility(VISIBLE);
                if (DeviceInfo.sdkVersion > 23) {
                    ime.getWindow().getWindow().setNavigationBarColor(Configs.skin.global.bgColor[Configs.NightMode]);
                }

            }
            // Unlike cancelSpeech, this does not restore the keyboard. That happens in onResult,
            // translate or resetHandler.
            voiceRecognizer.finish();
        }
    }

    /**
     * Recolours all themed children for the current night mode. It resets the speak button to the
     * 70 dp idle height that updateSpeakButton also uses when not recording.
     */
    public final void applySkin() {
        speakBtn.setColorFilter(Configs.skin.global.toolbarBgColor[Configs.NightMode]);
        speakMic.setColorFilter(Configs.skin.global.voiceIndicatorColor[Configs.NightMode]);
        ViewGroup.LayoutParams params = speakBtn.getLayoutParams();
        params.height = DimenUtils.dpToPx(getContext(), 70.0F);

        audioWaveView.setVoiceLineColor(Configs.skin.global.voiceIndicatorColor[Configs.NightMode]);
        msgText.setTextColor(Configs.skin.global.textColor[Configs.NightMode]);
        recognizingText.setTextColor(Configs.skin.global.textColor[Configs.NightMode]);
        translateText.setTextColor(Configs.skin.global.voiceTranslateIconColor[Configs.NightMode]);
        cancelImg.setColorFilter(Configs.skin.global.voiceCancelIconColor[Configs.NightMode]);
        errorMsg.setTextColor(Configs.skin.global.textColor[Configs.NightMode]);
        errorImage.setColorFilter(Configs.skin.global.textColor[Configs.NightMode]);
    }

    /**
     * Binds every child view and creates the recognizer, then applies the skin. applySkin must
     * come last because it dereferences the views found here.
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        audioWaveView = findViewById(R.id.audioview);
        speakBtn = findViewById(R.id.speak_btn);
        speakMic = findViewById(R.id.speak_mic);
        translateText = findViewById(R.id.translate_text);
        voiceHint = findViewById(R.id.voice_hint);

        cancelView = findViewById(R.id.iv_cancel);
        translateView = findViewById(R.id.iv_translate);

        recognizingText = findViewById(R.id.recognizeing);
        recogBg = findViewById(R.id.recog_bg);
        cancelImg = findViewById(R.id.cancel_img);
        msgText = findViewById(R.id.msg);

        recogAnimationArea = findViewById(R.id.recog_animation_area);
        voiceInputArea = findViewById(R.id.voice_input_area);
        voiceErrorArea = findViewById(R.id.voice_error_area);
        errorMsg = findViewById(R.id.error_msg);
        errorImage = findViewById(R.id.image_error_msg);

        // Glide loads the recognition animation drawable into recogBg, so the animation can play
        // when recogAnimationArea is shown.
        Glide.with(getContext()).load(R.drawable.recognize_animation_zh).into(recogBg);

        language = PrefUtils.getLanguage(PreferenceManager.getDefaultSharedPreferences(getContext()));

        voiceRecognizer = new VoiceRecognizer(context);

        FontUtils.setSettingFont((ViewGroup) findViewById(R.id.myvoice), 0);

        applySkin();
    }

    public void refreshSkin() {
        applySkin();
    }

    /**
     * Must be called before startListening or any touch handling, because nearly every path
     * dereferences ime.
     */
    public void setKeyboardActionListener(LatinIME listener) {
        ime = listener;
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int touchX = (int) ev.getRawX();
        int touchY = (int) ev.getRawY();
        Rect rect = new Rect();
        recogBg.getGlobalVisibleRect(rect);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                onDragAt(touchX, touchY);
                break;
            case MotionEvent.ACTION_UP:
                onReleaseAt(touchX, touchY);
                break;
        }
        return false;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The landscape or portrait scale factors are chosen from Configs.Ori_Land. For example,
        // if the width were 1080 and h_scale were 0.9, the width would be 972 px.
        float h_scale = Configs.Ori_Land ? Configs.LAND_H_Scale : Configs.H_Scale;
        float v_scale = Configs.Ori_Land ? Configs.LAND_V_Scale : Configs.V_Scale;
        // Overrides whatever super.onMeasure measured, so the panel always matches the configured
        // keyboard size.
        setMeasuredDimension((int) (Configs.IME_WIDTH * h_scale), (int) (Configs.IME_KEYBOARD_H * v_scale));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    /**
     * A null view counts as outside. The bounds come from the on-screen location plus the measured
     * size, and all edges are inclusive. For example, a 50x40 view at (100,200) spans x 100..150
     * and y 200..240, so the point (150,240) is inside.
     */
    public final boolean isPointInView(View view, int x, int y) {
        if (view == null) return false;
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int left = location[0];
        int top = location[1];
        int right = left + view.getMeasuredWidth();
        int bottom = top + view.getMeasuredHeight();
        return y >= top && y <= bottom && x >= left && x <= right;
    }

    /**
     * Stops recognition instead of finishing it, and restores the keyboard right away.
     */
    public final void cancelSpeech() {
        voiceRecognizer.stop();
        ime.mKeyboardSwitcher.restoreKeyboard();
    }

    public final int dpToPx(float dp) {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel. For example, at density 2.75,
        // 1 dp gives 2.75 + 0.5 = 3.25, which becomes 3 px.
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Resets the button and flag state from any previous session. It then picks the recognition
     * language, installs a new callback and starts the recognizer. Calling it again replaces the
     * previous listener.
     */
    public void startListening() {
        setVisibility(VISIBLE);
        updateSpeakButton(true);
        setCancelPressed(false);
        setTranslatePressed(false);
        errored = false;

        language = PrefUtils.getLanguage(PreferenceManager.getDefaultSharedPreferences(getContext()));
        // The recognition language follows the IME's current subtype locale, while the prompt
        // language follows the stored preference. The two can differ.
        String lang = ime.mRichImm.getCurrentSubtypeLocale().getLanguage();
        //0 ug, 1 en, 2 zh
        if ("zh".equals(lang)) {
            voiceRecognizer.language = 2;
            voiceHint.setText(language.equals("zh") ? "请说普通话" : "\u062e\u06d5\u0646\u0632\u06c7\u0686\u06d5 \u0633\u06c6\u0632\u0644\u06d5\u06ad");
        } else if ("en".equals(lang)) {
            voiceRecognizer.language = 1;
            voiceHint.setText(language.equals("zh") ? "请说英语" : "\u0626\u0649\u0646\u06af\u0649\u0644\u0649\u0632\u0686\u06d5 \u0633\u06c6\u0632\u0644\u06d5\u06ad");
        } else {
            voiceRecognizer.language = 0;
            voiceHint.setText(language.equals("zh") ? "请说维语" : "\u0626\u06c7\u064a\u063a\u06c7\u0631\u0686\u06d5 \u0633\u06c6\u0632\u0644\u06d5\u06ad");
        }

        translateText.setText(language.equals("zh") ? "翻译" : "\u062a\u06d5\u0631\u062c\u0649\u0645\u06d5");

        voiceRecognizer.setListener(new RecognitionCallback() {
            @Override
            public void onResult(String result) {
                String logText = "result=" + result;
                Analytics.track(result, "voice",
                        voiceRecognizer.language == 0 ? "ug" : voiceRecognizer.language == 2 ? "zh" : "en");

                // translating was set by onReleaseAt when the finger was lifted over the translate
                // button.
                if (translating) {
                    translate(result);
                } else {
                    voiceInputArea.setVisibility(VISIBLE);
                    recogAnimationArea.setVisibility(INVISIBLE);
                    // Untranslated results go through TextChecker.check before being committed.
                    // Translated results in translate are committed as they come back.
                    ime.commitResultText(TextChecker.check(result));
                    ime.mKeyboardSwitcher.restoreKeyboard();
                    if (DeviceInfo.sdkVersion > 23) {
                        ime.getWindow().getWindow().setNavigationBarColor(Configs.skin.global.bgColor[Configs.NightMode]);
                    }
                }
            }

            @Override
            public void onPartialResult(String result) { }

            @Override
            public void onError(int error) {
                updateSpeakButton(false);
                errored = true;
                showError(error);
            }

            @Override
            public void onEndOfSpeech() {
                // After an error, showError is already displaying its message, so the
                // end-of-speech prompt must not overwrite msgText.
                if (errored) {
                    return;
                }
                // In translate mode, the prompt set by onReleaseAt stays visible until the
                // translation finishes.
                if (translating) return;
                updateSpeakButton(false);
                msgText.setText(language.equals("zh") ? "结束说话" : "\u0626\u0627\u062e\u0649\u0631\u0644\u0627\u0634\u062a\u0649");
            }

            @Override
            public void onVolumeChanged(int volume) {
                audioWaveView.setVolume(volume);
            }
        });

        // The listener must be set before start(), or early callbacks would have nowhere to go.
        voiceRecognizer.start();
    }

    /**
     * Shows a message for the given code in the error area and hides both other areas. Codes 7001
     * and 10118 share one message, 2100 and 20001 share another, and -1 is the translation failure
     * reported by translate. Any other code shows the generic text plus "--" and the code, for
     * example "...--500".
     */
    public void showError(int errorCode) {
        String errorText = (language.equals("zh") ? "发生错误！" : "\u0643\u0627\u0634\u0649\u0644\u0627 \u0643\u06c6\u0631\u06c8\u0644\u062f\u0649!") + "--" + errorCode;
        switch (errorCode) {
            case 7001:
            case 10118:
                errorText = language.equals("zh") ? "没有听到。。。" : "\u06be\u06d0\u0686\u0642\u0627\u0646\u062f\u0627\u0642 \u0633\u06c6\u0632 \u0642\u0649\u0644\u0645\u0627\u067e\u0633\u0649\u0632!";
                break;
            case 2100:
            case 20001:
                errorText = language.equals("zh") ? "请检查网络" : "\u062a\u0648\u0631\u0649\u06ad\u0649\u0632\u062f\u0627 \u0645\u06d5\u0633\u0649\u0644\u06d5 \u0628\u0627\u0631!";
                break;
            // Falling through into default has no effect, because default only breaks.
            case -1:
                // translation failed
                errorText = language.equals("zh") ? "翻译错误！" : "\u062a\u06d5\u0631\u062c\u0649\u0645\u0649\u062f\u06d5 \u062e\u0627\u062a\u0627\u0644\u0649\u0642 \u0643\u06c6\u0631\u06c8\u0644\u062f\u0649!";
            default:
                break;
        }
        errorMsg.setText(errorText);
        voiceErrorArea.setVisibility(VISIBLE);
        voiceInputArea.setVisibility(INVISIBLE);
        recogAnimationArea.setVisibility(INVISIBLE);
        Message msg = Message.obtain();
        msg.what = 3;
        msg.obj = null;
        // After one second, resetHandler hides the error and restores the input area and the
        // keyboard.
        resetHandler.sendMessageDelayed(msg, 1000);
        if (DeviceInfo.sdkVersion > 23) {
            ime.getWindow().getWindow().setNavigationBarColor(Configs.skin.global.bgColor[Configs.NightMode]);
        }
    }


    /**
     * cancelView's background must be a GradientDrawable, or the cast throws ClassCastException.
     * The fill and the 1 dp stroke swap the normal and pressed colours, so each state is outlined
     * in the other state's colour.
     */
    public final void setCancelPressed(boolean pressed) {
        GradientDrawable gradientDrawable = (GradientDrawable) cancelView.getBackground();
        gradientDrawable.setColor(pressed ? Configs.skin.global.voiceCancelPressedBgColor[Configs.NightMode] : Configs.skin.global.voiceCancelBgColor[Configs.NightMode]);
        gradientDrawable.setStroke(dpToPx(1), pressed ? Configs.skin.global.voiceCancelBgColor[Configs.NightMode] : Configs.skin.global.voiceCancelPressedBgColor[Configs.NightMode]);
        cancelImg.setColorFilter(pressed ? Configs.skin.global.voiceCancelPressedIconColor[Configs.NightMode] : Configs.skin.global.voiceCancelIconColor[Configs.NightMode]);
    }

    /**
     * Also colours the navigation bar to match the button while recording. The other paths call
     * the sdk-guarded reset to the background colour.
     */
    public final void updateSpeakButton(boolean recording) {
        speakBtn.setColorFilter(recording ? Configs.skin.global.voiceTranslatePressedBgColor[Configs.NightMode] : Configs.skin.global.voiceTranslateBgColor[Configs.NightMode]);
        if (DeviceInfo.sdkVersion > 23) {
            ime.getWindow().getWindow().setNavigationBarColor(recording ? Configs.skin.global.voiceTranslatePressedBgColor[Configs.NightMode] : Configs.skin.global.voiceTranslateBgColor[Configs.NightMode]);
        }
        speakMic.setColorFilter(recording ? Configs.skin.global.voiceTranslateIconColor[Configs.NightMode] : Configs.skin.global.voiceTranslatePressedIconColor[Configs.NightMode]);

        ViewGroup.LayoutParams params = speakBtn.getLayoutParams();
        // The button grows from 70 dp to 80 dp while recording and shrinks back to 70 dp when
        // idle.
        params.height = recording ? DimenUtils.dpToPx(getContext(), 80.0F) : DimenUtils.dpToPx(getContext(), 70.0F);

    }


    /**
     * This has the same GradientDrawable requirement and colour-swapping stroke as
     * setCancelPressed. It uses the translate colours and recolours translateText instead of an
     * icon.
     */
    public final void setTranslatePressed(boolean pressed) {
        GradientDrawable gradientDrawable = (GradientDrawable) translateView.getBackground();
        gradientDrawable.setColor(pressed ? Configs.skin.global.voiceTranslatePressedBgColor[Configs.NightMode] : Configs.skin.global.voiceTranslateBgColor[Configs.NightMode]);
        gradientDrawable.setStroke(dpToPx(1), pressed ? Configs.skin.global.voiceTranslateBgColor[Configs.NightMode] : Configs.skin.global.voiceTranslatePressedBgColor[Configs.NightMode]);
        translateText.setTextColor(pressed ? Configs.skin.global.voiceTranslatePressedIconColor[Configs.NightMode] : Configs.skin.global.voiceTranslateIconColor[Configs.NightMode]);
    }

}
