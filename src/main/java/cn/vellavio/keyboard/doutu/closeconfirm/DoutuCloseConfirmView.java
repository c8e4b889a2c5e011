/*
 * Shows a confirmation panel over the keyboard that lets the user turn off doutu suggestions,
 * whose on/off state is kept in default shared preferences through PrefUtils. After inflation, the
 * labels, click handlers, font and skin colors are set up. refresh then re-reads the language,
 * shows or hides the panel and places it below the toolbar and cloud rows. The close icon only
 * reports onClose to the listener, while the text button first stores the preference as disabled
 * and then reports onConfirm. setKeyboardActionListener and setConfirmListener must run before
 * refresh or any click, because both fields are used directly.
 */
package cn.vellavio.keyboard.doutu.closeconfirm;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.vellavio.ime.R;
import cn.vellavio.ime.aliemsa.IMEApplication;
import cn.vellavio.ime.common.Configs;
import cn.vellavio.ime.utils.FontUtils;

import cn.vellavio.ime.LatinIME;

import unnamed.CloseConfirmListener;
import unnamed.PrefUtils;
import unnamed.SkinColorFilter;

public class DoutuCloseConfirmView extends FrameLayout implements View.OnClickListener {

    /**
     * Receives onClose from the icon and onConfirm from the text button, and stays null until
     * setConfirmListener runs.
     */
    public CloseConfirmListener confirmListener;
    /**
     * Serves as the Context for every preference read and write in this view, besides being the
     * input service.
     */
    public LatinIME ime;
    public TextView closeButton;
    public TextView closeTip;

    /**
     * Only "zh" selects the Chinese labels; any other value, including this default, selects the
     * other text.
     */
    public String language="ug";

    public DoutuCloseConfirmView(@NonNull Context context) {
        super(context);
    }

    public DoutuCloseConfirmView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DoutuCloseConfirmView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Colors come from the global skin arrays indexed by Configs.NightMode. The content background
     * is tinted only when it is a GradientDrawable, and closeTip and closeButton must already be
     * set by initViews.
     */
    public final void applyTheme() {
        if (findViewById(R.id.rl_content).getBackground()instanceof GradientDrawable){
            ((GradientDrawable)findViewById(R.id.rl_content).getBackground()).setColorFilter(new SkinColorFilter(Configs.skin.global.bgColor[Configs.NightMode]));
        }

        ((ImageView)findViewById(R.id.iv_close)).setColorFilter(Configs.skin.global.textColor[Configs.NightMode]);

        closeTip.setTextColor(Configs.skin.global.textColor[Configs.NightMode]);
        closeButton.setTextColor(Configs.skin.global.textColor[Configs.NightMode]);
    }

    /**
     * Visibility follows shouldShow, which is false while the preference is off or the panel is
     * already shown.
     */
    public void refresh(){
        language = PrefUtils.getLanguage(PreferenceManager.getDefaultSharedPreferences(getContext()));
        setVisibility(shouldShow() ? View.VISIBLE : View.GONE);

        // Puts the panel's top right under the toolbar and cloud rows; for example, a 50px toolbar
        // and a 40px cloud row give y = 90.
        setY(Configs.IME_TOOLBAR_H + Configs.IME_CLOUD_H);

        // shouldShow is evaluated again here, after the visibility change, and when it is false
        // the suggestion preference is written back as enabled.
        if(!shouldShow()){
            PrefUtils.setDoutuSuggestEnabled(PreferenceManager.getDefaultSharedPreferences(ime), true);
        }
    }

    /**
     * Stores the preference as disabled, which makes isTipEnabled, and therefore shouldShow,
     * return false.
     */
    public final void dismissTip() {
        PrefUtils.setDoutuSuggestEnabled(PreferenceManager.getDefaultSharedPreferences(ime), false);
    }

    /**
     * Runs once from onFinishInflate, so the label texts follow the language stored at inflation;
     * refresh later updates the field but does not reset these texts.
     */
    public final void initViews(){
        language = PrefUtils.getLanguage(PreferenceManager.getDefaultSharedPreferences(IMEApplication.getContext()));

        findViewById(R.id.iv_close).setOnClickListener(this);

        closeButton = findViewById(R.id.tv_close_btn);
        closeButton.setOnClickListener(this);
        closeButton.setText(language.equals("zh") ? "关闭联想表情" :  "تەۋسىيە ئىپادىنى تاقايمەن");

        closeTip = findViewById(R.id.tv_close_tip);
        closeTip.setText(language.equals("zh") ? "点击在上方位置可以重新打开表情联想哦！" : "ئۈستىكى يەرنى بېسىپ تەۋسىيە ئىپادىنى قايتىدىن ئاچقىلى بولىدۇ");



        // The font is applied to the whole inflated subtree before the skin colors.
        FontUtils.setSettingFont((ViewGroup) findViewById(R.id.doutu_close_confirm_view),0);
        applyTheme();
    }

    /**
     * Needs ime to be set, because the preferences are obtained from it.
     */
    public final boolean isTipEnabled(){
        return PrefUtils.isDoutuSuggestEnabled(PreferenceManager.getDefaultSharedPreferences(ime));
    }

    public boolean shouldShow(){
        if(!isTipEnabled()){
            return false;
        }

        if(isShown()){
            return false;
        }

        return true;
    }

    @Override
    public void onClick(View view) {
        // Both the icon and the text button share this handler. In the button branch the
        // preference is written before onConfirm, so the listener already sees the feature
        // disabled.
        int id = view.getId();
        if(id == R.id.iv_close){
            confirmListener.onClose();
        }else if(id == R.id.tv_close_btn){
            dismissTip();
            confirmListener.onConfirm();
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        this.initViews();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        float Device_Horizontal_Scalex = Configs.Ori_Land ? Configs.LAND_H_Scale : Configs.H_Scale;
        float Device_Vertical_Scalex = Configs.Ori_Land ? Configs.LAND_V_Scale : Configs.V_Scale;
        int suitableWidth = (int) (Configs.IME_WIDTH * Device_Horizontal_Scalex);
        int suitableHeight = (int)(Configs.IME_KEYBOARD_H * Device_Vertical_Scalex);
        // The dimension is doubled before subtracting; for example, keyboard height 200 at scale
        // 1.5 gives 300px, and a 10px margin leaves the content 280px.
        int marginBottom = getResources().getDimensionPixelSize(R.dimen.doutu_close_confirm_margin_bottom)*2;
        // This is set after super.onMeasure has already measured the children, so this pass used
        // the previous height.
        findViewById(R.id.rl_content).getLayoutParams().height =  suitableHeight - marginBottom;

        // The incoming measure specs are ignored, and the scaled keyboard size is always taken.
        setMeasuredDimension(suitableWidth, suitableHeight);
    }

    public void setConfirmListener(CloseConfirmListener confirmListener){
        this.confirmListener = confirmListener;
    }

    public void setKeyboardActionListener(LatinIME ime) {
        this.ime = ime;
    }
}
