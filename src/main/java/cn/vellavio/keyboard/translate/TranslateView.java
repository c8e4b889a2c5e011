/*
 * Shows a translation bar inside the keyboard, with a text field, a send button, and buttons for
 * clearing, starting OCR and picking a translation direction. onFinishInflate binds the child
 * views, sets the hint from the saved language, prepares the send button's spin animation and
 * applies the skin colours. setLatinIme must then supply the LatinIME, which receives button
 * actions and translation results. Sending passes the typed text to an OcrResultProcessor, whose
 * callback hands the result to the LatinIME and restores the send button. onMeasure places the bar
 * directly above the keyboard body using the shared Configs sizes.
 */
package cn.vellavio.keyboard.translate;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.GradientDrawable;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.vellavio.ime.R;
import cn.vellavio.ime.aliemsa.IMEApplication;
import cn.vellavio.ime.common.Configs;
import cn.vellavio.ime.utils.DialogUtils;
import cn.vellavio.ime.utils.FontUtils;
import cn.vellavio.ime.utils.ShowToast;

import cn.vellavio.ime.LatinIME;

import unnamed.Analytics;
import unnamed.OcrResultProcessor;
import unnamed.PrefUtils;

public class TranslateView extends LinearLayout implements View.OnClickListener {
    public LatinIME ime;
    /**
     * Language code read from preferences; "zh" picks the Chinese hint and messages, and any other
     * value picks the other-language text.
     */
    public String language = "ug";
    public EditText inputText;
    public ImageView sendButton, selectButton, clearButton, ocrButton;
    public LinearLayout editLayout;

    public ImageView sendImage, selectImage;

    public Animation rotateAnimation;

    /**
     * Labels offered in the direction dialog; choosing one only shows a toast naming it.
     */
    public final String[] directions = new String[]{
            "中文<=>维文",
            "中文<=>英文",
    };

    public TranslateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Re-reads the saved language so later error toasts match it, then shows the bar.
     */
    public void refreshLanguage() {
        language = PrefUtils.getLanguage(PreferenceManager.getDefaultSharedPreferences(getContext()));
        setVisibility(VISIBLE);
    }

    /**
     * Colours come from the current skin, with each array indexed by Configs.NightMode. It needs
     * the views bound in onFinishInflate, and the edit area's background must be a
     * GradientDrawable or the cast fails.
     */
    public final void applyTheme() {
        setBackgroundColor(Configs.skin.global.toolbarBgColor[Configs.NightMode]);
        // translate background
        ((GradientDrawable) editLayout.getBackground()).setColor(Configs.skin.global.bgColor[Configs.NightMode]);
        // text color
        inputText.setTextColor(Configs.skin.global.textColor[Configs.NightMode]);
        inputText.setHintTextColor(Configs.skin.global.textColor[Configs.NightMode]);
        // image tint
        selectButton.setColorFilter(Configs.skin.global.textColor[Configs.NightMode]);
        clearButton.setColorFilter(Configs.skin.global.textColor[Configs.NightMode]);
        ocrButton.setColorFilter(Configs.skin.global.textColor[Configs.NightMode]);
        sendButton.setColorFilter(Configs.skin.global.textColor[Configs.NightMode]);
    }

    /**
     * Holds the start of a pending request as a truncated millisecond clock value, then the
     * elapsed time once the callback runs; the 3000 only stands until the first send.
     */
    public int startTime = 3000;
    public void sendTranslation() {
        // Empty input sends nothing and leaves the button and animation untouched.
        if (inputText.getText().toString().length() == 0) {
            return;
        }
        sendButton.startAnimation(rotateAnimation);
        startTime = (int) System.currentTimeMillis();
        // The button stays unclickable until the callback runs, on success or failure, so taps
        // cannot start a second request while one is pending.
        sendButton.setClickable(false);
        OcrResultProcessor processor = new OcrResultProcessor();
        // The callback is set before process is called so that any result process reports reaches
        // this handler.
        processor.setCallback((ocrResultJSON, ocrSuc) -> {
            if(ocrSuc) {
                inputText.setText("");
                ime.sendTranslateResult(ocrResultJSON);
            } else {
                ShowToast.error(language.equals("zh") ? "发生错误":"خاتالىق كۆرۈلدى");
            }
            // Subtracting two truncated int clock values still gives the right elapsed time while
            // it stays under about 24 days, because int overflow wraps both values alike.
            startTime =  (int) System.currentTimeMillis() - startTime;
            sendButton.clearAnimation();
            // Makes the next spin last about as long as this request took, clamped to 300..3000
            // ms: 120 ms gives 300, 1200 stays 1200, and 5000 gives 3000.
            rotateAnimation.setDuration(Math.min(Math.max(startTime, 300), 3000));
            sendButton.setClickable(true);
        });
        Analytics.getInstance().logEvent(1,  "translate");
        processor.process(inputText.getText().toString());

    }
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_clear:
                inputText.setText("");
                // This case is reached from the view with id text_clear; it empties the field and
                // forwards action code -29 to the LatinIME.
                ime.onActionBarClick(-29);
                break;
            case R.id.start_ocr:
                // The OCR work itself is left to the LatinIME through action code -42.
                ime.onActionBarClick(-42);
                break;
            case R.id.translate_select:
                // Builds the dialog with the LatinIME's dialog theme context, since this view
                // lives in the keyboard window rather than an activity.
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(DialogUtils.getPlatformDialogThemeContext(ime));
                dialogBuilder.setTitle("请选择翻译方向")
                        .setItems(directions, (dialog, i) -> {
                            Toast.makeText(ime, "点的是：" + directions[i], Toast.LENGTH_SHORT).show();
                        });
                AlertDialog dialog = dialogBuilder.create();
                // Back and outside taps do not close the dialog, so it closes only when a
                // direction is picked.
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                IBinder windowToken = ime.mInputView.getWindowToken();
                // Without the keyboard view's window token the dialog cannot be attached, so it is
                // dropped without being shown.
                if (windowToken == null) {
                    return;
                }
                Window window = dialog.getWindow();
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                // Attaching to the input view's token with the attached-dialog type lets the
                // dialog appear over the keyboard's own window; the flag added next keeps the
                // focusable dialog from interacting with the input method.
                layoutParams.token = windowToken;
                layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG;
                window.setAttributes(layoutParams);
                window.addFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                dialog.show();

                break;
            case R.id.translate_send:
                sendTranslation();
                break;
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        sendButton = findViewById(R.id.translate_send);
        clearButton = findViewById(R.id.image_clear);
        ocrButton = findViewById(R.id.start_ocr);


        selectButton = findViewById(R.id.translate_select);
        editLayout = (LinearLayout) findViewById(R.id.lyt_edit);

        // These refer to the same views as sendButton and selectButton.
        sendImage = findViewById(R.id.translate_send);
        selectImage = findViewById(R.id.translate_select);

        inputText = findViewById(R.id.translate_text);
        // The hint is set once here from the saved language; refreshLanguage does not change it
        // later.
        language = PrefUtils.getLanguage(PreferenceManager.getDefaultSharedPreferences(IMEApplication.getContext()));
        inputText.setHint(language.equals("zh") ? "请输入要翻译的内容" : "تەرجىمە قىلىدىغان خەتنى كىرگۈزۈڭ");

        rotateAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_translate_circle_rotate);
        //设置旋转时的动画插值器
        LinearInterpolator lin = new LinearInterpolator();
        // A linear interpolator keeps the spin at constant speed, with no easing at the start or
        // end of each turn.
        rotateAnimation.setInterpolator(lin);

        // All four views share this object's onClick, which dispatches on the view id.
        findViewById(R.id.text_clear).setOnClickListener(this);
        findViewById(R.id.start_ocr).setOnClickListener(this);
        findViewById(R.id.translate_send).setOnClickListener(this);
        findViewById(R.id.translate_select).setOnClickListener(this);
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) { }
            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) { }
            @Override
            public void afterTextChanged(Editable s) {
                int len = s.length();
            }
        };
        inputText.addTextChangedListener(textWatcher);
        inputText.setTypeface(FontUtils.getKeyBoardTypeFace());

        // Runs last because it needs every view looked up above.
        applyTheme();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Positioning is skipped until setLatinIme has run, since the screen height comes from the
        // LatinIME; the measured size still applies.
        if (ime == null) {
            return;
        }

        boolean isLandscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        // 键盘主体高度 计算自己的高度（保持和键盘同样的相对位置）
        int mainbodyHeight = (int) (Configs.V_Scale * Configs.IME_KEYBOARD_H) + Configs.IME_TOOLBAR_H + Configs.IME_CLOUD_H;
        int landLabsHeight = (int) (Configs.LAND_V_Scale * Configs.IME_HEIGHT);
        int screenHeight = ime.getScreenHeight();
        int y;
        // Example in portrait with IME_Y 0, screen height 2000, toolbar 100 and body 700: y = 2000
        // - 100 - 700 = 1200 and bottom = 1300, exactly where the body begins.
        if (isLandscape) {
            // 横屏时，tool bar 跟随底边
            y = screenHeight - Configs.IME_TOOLBAR_H - landLabsHeight;
        } else {
            // A positive IME_Y is used as the keyboard's top edge, so the bar goes one toolbar
            // height above it.
            if (Configs.IME_Y > 0) {
                y = Configs.IME_Y - Configs.IME_TOOLBAR_H;
            } else {
                y = screenHeight - Configs.IME_TOOLBAR_H - mainbodyHeight;
            }
        }
        setY(y);
        setBottom(y + Configs.IME_TOOLBAR_H);
    }

    /**
     * Must run before any click or send, because those paths call the LatinIME without a null
     * check.
     */
    public void setLatinIme(LatinIME ime) {
        this.ime = ime;
    }
}
