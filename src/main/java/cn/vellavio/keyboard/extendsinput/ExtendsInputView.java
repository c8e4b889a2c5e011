/*
 * Shows a bar with its own text field above the keyboard, and its send button delivers the typed
 * text to the host app's editor. onFinishInflate finds the child views, wires the close and send
 * buttons, sets the hint for the chosen language and applies the skin colours. setLatinIme must
 * supply the LatinIME before the view is measured or clicked, because onMeasure and both handlers
 * read ime. Sending works only when the host app, found from the input binding's uid, matches one
 * of two package names, and then only while the static isVip flag is set; in every other case a
 * dialog is shown. onMeasure sets the bar's vertical position from the keyboard configuration and
 * leaves its measured size unchanged.
 */
package cn.vellavio.keyboard.extendsinput;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.drawable.GradientDrawable;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import cn.vellavio.ime.R;
import cn.vellavio.ime.aliemsa.IMEApplication;
import cn.vellavio.ime.common.Configs;
import cn.vellavio.ime.utils.CustomizeDialogUtil;
import cn.vellavio.ime.utils.FontUtils;

import cn.vellavio.ime.LatinIME;

import unnamed.TextCodec;
import unnamed.AlertCallback;
import unnamed.ClipVipListener;
import unnamed.PrefUtils;
import unnamed.Analytics;

public class ExtendsInputView extends LinearLayout {

    public LatinIME ime;
    public EditText textInput;
    public ImageView clearIcon, sendIcon;
    public RelativeLayout closeLayout;
    public String language = "ug";

    /**
     * Static, so one value is shared by every instance; it is changed through setIsVip.
     */
    public static boolean isVip;

    public ExtendsInputView(Context context) {
        super(context);

    }

    public ExtendsInputView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ExtendsInputView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    public static void setIsVip(boolean isVip) {
        ExtendsInputView.isVip = isVip;
    }

    /**
     * Colours are picked by Configs.NightMode; the lyt_edit background must be a GradientDrawable
     * for the cast to work, and the child fields must already be set.
     */
    public final void applyTheme() {
        setBackgroundColor(Configs.skin.global.toolbarBgColor[Configs.NightMode]);
        View lytEdit = findViewById(R.id.lyt_edit);
        GradientDrawable gradientDrawable = (GradientDrawable) lytEdit.getBackground();
        gradientDrawable.setColor(Configs.skin.global.bgColor[Configs.NightMode]);

        textInput.setTextColor(Configs.skin.global.textColor[Configs.NightMode]);
        textInput.setHintTextColor(Configs.skin.global.textColor[Configs.NightMode]);
        sendIcon.setColorFilter(Configs.skin.global.textColor[Configs.NightMode]);
        clearIcon.setColorFilter(Configs.skin.global.textColor[Configs.NightMode]);
    }

    public String getPackageNameForUid(int uid) {
        Context context = ime.getBaseContext();
        return context.getPackageManager().getNameForUid(uid);
    }

    public void show() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        language = PrefUtils.getLanguage(prefs);
        this.setVisibility(VISIBLE);
    }

    public String getPName() {
        // Uses the uid of the app currently bound to the input method to find that app's package
        // name.
        return getPackageNameForUid(ime.getCurrentInputBinding().getUid());
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        closeLayout = findViewById(R.id.close);
        clearIcon = findViewById(R.id.image_clear);
        textInput = findViewById(R.id.text);
        sendIcon = findViewById(R.id.send_icon);
        // Clears the text, hides the bar and hands the screen back to the normal keyboard.
        closeLayout.setOnClickListener(v -> {
            textInput.setText("");
            setVisibility(GONE);
            ime.mKeyboardSwitcher.restoreKeyboard();
        });
        sendIcon.setOnClickListener(v -> {
            String pName = getPName();
            // The send feature is limited to these two host packages.
            if (pName.equals("com.lemon.lv") || pName.equals("cn.nineton.sayingwrod")) {
                if (!isVip) {//not vip
                    // Dialogs are attached to the IME window's token.
                    IBinder token = ime.getWindow().getWindow().getDecorView().getWindowToken();
                    String msg = language.equals("zh") ? "成为付费会员后即可使用此功能！" : "\u0628\u06c7 \u0626\u0649\u0642\u062a\u0649\u062f\u0627\u0631\u0646\u0649 \u0626\u0627\u0644\u0649\u064a \u0626\u06d5\u0632\u0627\u0644\u0649\u0642 \u06be\u0648\u0642\u0648\u0642\u0649\u0646\u0649 \u0633\u06d0\u062a\u0649\u06cb\u0627\u0644\u063a\u0627\u0646\u062f\u0649\u0646 \u0643\u06d0\u064a\u0649\u0646 \u0626\u0649\u0634\u0644\u0649\u062a\u06d5\u0644\u06d5\u064a\u0633\u0649\u0632!";
                    String btnCancel = language.equals("zh") ? "以后再说" : "\u0643\u06d0\u064a\u0649\u0646\u0686\u06d5";
                    String btnConfirm = language.equals("zh") ? "立即购买" : "\u06be\u0627\u0632\u0649\u0631\u0644\u0627 \u0633\u06d0\u062a\u0649\u06cb\u0627\u0644\u0627\u064a";
                    boolean outside = true;
                    CustomizeDialogUtil.showConfirmNoTitleDialog(getContext(), msg, btnConfirm
                            , btnCancel, outside, token, new ClipVipListener(this));
                } else {//vip
                    //send
                    String text = TextCodec.convert(textInput.getText().toString());
                    // The field is cleared after its text has been read; the commit below uses
                    // cursor position 1, which leaves the cursor after the inserted text.
                    textInput.setText("");
                    // To the app's editor: while the bar is open, the keyboard's own commits go to the bar.
                    ime.getCurrentInputConnection().commitText(text, 1);

                    //send success event
                    Analytics.getInstance().logEvent(1, "extends_input");


                }

            } else {//source app not in above list
                IBinder token = ime.getWindow().getWindow().getDecorView().getWindowToken();
                String msg = language.equals("zh") ? "此功能只适用于剪映、爱字幕等视频编辑应用！" : "\u0628\u06c7 \u0626\u0649\u0642\u062a\u0649\u062f\u0627\u0631\u0646\u0649 \u067e\u06d5\u0642\u06d5\u062a \u062c\u064a\u06d5\u0646\u064a\u0649\u06ad\u060c \u0626\u06d5\u064a\u0632\u0649\u0645\u06c7 \u0642\u0627\u062a\u0627\u0631\u0644\u0649\u0642 \u0641\u0649\u0644\u0649\u0645 \u062a\u06d5\u06be\u0631\u0649\u0631\u0644\u06d5\u0634 \u062f\u06d0\u062a\u0627\u0644\u0649\u062f\u0649\u0644\u0627 \u0626\u0649\u0634\u0644\u06d5\u062a\u0643\u0649\u0644\u0649 \u0628\u0648\u0644\u0649\u062f\u06c7";
                String btnConfirm = language.equals("zh") ? "" : "\u0628\u0649\u0644\u062f\u0649\u0645";
                boolean outside = true;
                // Hosts outside the list only get an alert, and nothing is sent.
                CustomizeDialogUtil.showAlertNoTitleDialog(getContext(), msg, btnConfirm, outside, token, new AlertCallback(this));
            }
        });
        // Language is read at inflation for the hint; show re-reads it before dialogs use it.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(IMEApplication.getContext());
        language = PrefUtils.getLanguage(prefs);
        String hint = language.equals("zh") ? "请输入维吾尔文" : "\u0626\u06c7\u064a\u063a\u06c7\u0631\u0686\u06d5 \u062e\u06d5\u062a \u0643\u0649\u0631\u06af\u06c8\u0632\u06c8\u06ad";
        textInput.setHint(hint);
        textInput.setTypeface(FontUtils.getKeyBoardTypeFace());

        // Runs last because it needs the child views looked up above.
        applyTheme();
    }


    /**
     * 定制键盘尺寸/位置
     *
     * @param widthMeasureSpec  宽
     * @param heightMeasureSpec 高
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Keeps the size measured by the superclass and only moves the bar vertically.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        boolean isLandscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        // Portrait height is the scaled keyboard height plus the toolbar and cloud strip heights.
        int portraitHeight = (int) (Configs.IME_KEYBOARD_H * Configs.V_Scale) + Configs.IME_TOOLBAR_H + Configs.IME_CLOUD_H;
        // 横屏时键盘区+候选栏高度占比
        int landscapeHeight = (int) (Configs.IME_HEIGHT * Configs.LAND_V_Scale);

        int screenH = ime.getScreenHeight();


        int _y;

        int kbToolHeight = Configs.IME_TOOLBAR_H;


        // 横屏时键盘区+候选栏高度
        if (isLandscape) {
            // The bar sits just above the toolbar: with screenH 2000, a toolbar of 100 and a
            // keyboard area of 700 in portrait, the else branch gives y = 1200, and landscape
            // works the same way with landscapeHeight.
            _y = screenH - kbToolHeight - landscapeHeight;
        } else if (Configs.IME_Y > 0) {
            // A positive IME_Y is used as the keyboard's top, and the bar goes one toolbar height
            // above it.
            _y = Configs.IME_Y - kbToolHeight;
        } else {
            // 竖屏(如果Y<0，即Y没有大于工具栏拖拽条，直接放以竖屏键盘底位置)
            _y = screenH - kbToolHeight - portraitHeight;
        }

        this.setY(_y);

    }


    public void setLatinIme(LatinIME ime) {
        this.ime = ime;
    }

    /**
     * Gives the IME to callers that hold only the view.
     */
    public static LatinIME getIme(ExtendsInputView view) {
        return view.ime;
    }
}
