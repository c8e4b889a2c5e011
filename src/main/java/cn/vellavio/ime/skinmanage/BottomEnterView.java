/*
 * Bottom login popup that makes the user tick a privacy-policy checkbox before either login button
 * does anything. onCreate wires the close button, the check area, the policy text and the two
 * login buttons; all of them except the close button are routed to this class's onClick. The
 * shared checked flag is the gate: while it is false, both login buttons only shake the agreement
 * row. The policy text is chosen from the language stored in the default preferences, and tapping
 * it opens the policy in DocumentShowActivity.
 */
package cn.vellavio.ime.skinmanage;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import cn.vellavio.ime.R;
import cn.vellavio.ime.common.Constants;
import cn.vellavio.ime.ucenter.BindPhoneWithVerCodeActivity;
import cn.vellavio.ime.ucenter.DocumentShowActivity;
import cn.vellavio.ime.utils.FontUtils;

import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import unnamed.PrefUtils;

public class BottomEnterView extends BottomPopupView implements View.OnClickListener{
    /**
     * Context passed at construction; onClick loads the checkbox drawables from it.
     */
    public Context hostContext;

    public BottomEnterView(@NonNull Context context) {
        super(context);
        hostContext = context;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.bottom_popup_enter_view;
    }

    public ImageView checkIcon;
    public LinearLayout agreementArea;
    public RelativeLayout checkArea;
    /**
     * Starts false on every new popup and is flipped only by taps on the check area.
     */
    public boolean checked = false; // 是否勾选协议

    // 晃动动画效果
    public Animation createShakeAnimation(int time)
    {
        // Slides 10 px along x, and the CycleInterpolator makes the offset follow a sine, so the
        // row swings between −10 and +10 px. With time 5 and the 500 ms duration, that is five
        // full swings of 100 ms each.
        Animation animation = new TranslateAnimation(0, 10  , 0, 0);
        CycleInterpolator cycleInterpolator = new CycleInterpolator(time);
        animation.setInterpolator(cycleInterpolator);
        animation.setDuration(500);
        return animation;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        findViewById(R.id.iv_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        checkIcon = findViewById(R.id.iv_userAgreement);
        // 协议
        agreementArea = findViewById(R.id.agreement_area);
        // 点击勾选区域
        checkArea = findViewById(R.id.check_area);
        checkArea.setOnClickListener(this);

        TextView tv_userAgreement = findViewById(R.id.tv_userAgreement);
        String language = PrefUtils.getLanguage(PreferenceManager.getDefaultSharedPreferences(getContext()));
        // Exactly "ug" selects the right-to-left text and layout; every other language value falls
        // through to the Chinese text with left-to-right layout.
        if(language.equals("ug"))
        {
            // fromHtml renders the font tag, so only the quoted policy title is drawn in blue.
            tv_userAgreement.setText(Html.fromHtml("<font color='#0080ff'>«شەخسىي سىر ماددىلىرى»</font>نى ئوقۇدۇم ۋە قوشۇلىمەن"));
            agreementArea.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }
        else
        {
            tv_userAgreement.setText(Html.fromHtml("我已阅读并同意<font color='#0080ff'>“隐私政策”</font>"));
            agreementArea.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }

        tv_userAgreement.setOnClickListener(this);

        // qq登陆 wx登录
        findViewById(R.id.qq_login).setOnClickListener(this);
        findViewById(R.id.wx_login).setOnClickListener(this);

        ViewGroup viewRoot =  findViewById(R.id.content);
        FontUtils fontUtils=new FontUtils(getContext());
        fontUtils.setSettingFont(viewRoot, Typeface.NORMAL);
    }

    // 微信登录
    public void loginWithWeChat(){
        // Without the WeChat app no request can be sent, so the user gets a toast and nothing else
        // happens.
        if(!Constants.wx_api.isWXAppInstalled()) {
            Toast.makeText(getContext(),"您的设备未安装微信客户端", Toast.LENGTH_SHORT).show();
            return;
        }
        try{
            SendAuth.Req req = new SendAuth.Req();
            // The scope asks for the user's profile info; state travels with the request and comes
            // back in WeChat's response.
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_demo_test";
            boolean result = Constants.wx_api.sendReq(req);
            // A false result from sendReq means the request was not sent; exceptions are only
            // printed, so neither path throws out of this method.
            if (!result) Toast.makeText(getContext(), "微信登陆失败！", Toast.LENGTH_SHORT).show();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public int getMaxHeight() {
        // Caps the popup at 90% of the window height; for example, a 2000 px window gives 1800 px.
        return (int) (XPopupUtils.getWindowHeight(getContext()) * 0.9F);
    }

    @Override
    public void onShow() {
        super.onShow();
    }

    @Override
    public void onDismiss() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.check_area:
                // Each tap toggles the flag and the icon together, so the drawable always matches
                // checked.
                if(checked){
                    checkIcon.setImageDrawable(ContextCompat.getDrawable(hostContext, R.drawable.user_agreement_unchecked));
                    checked = false;
                }else{
                    checkIcon.setImageDrawable(ContextCompat.getDrawable(hostContext, R.drawable.user_agreement_checked));
                    checked = true;
                }
                break;
            case R.id.qq_login:
                // While unchecked, the agreement row shakes and the method returns before anything
                // else, leaving the popup open.
                if(!checked)
                {
                    agreementArea.startAnimation(createShakeAnimation(5));
                    return;
                }
                Intent intent = new Intent();
                intent.setClass(getContext(), BindPhoneWithVerCodeActivity.class);
                getContext().startActivity(intent);
                dialog.dismiss();
                break;
            case R.id.wx_login:
                if(!checked)
                {
                    agreementArea.startAnimation(createShakeAnimation(5));
                    return;
                }
                loginWithWeChat();
                // Dismisses even when loginWithWeChat returned early because WeChat is missing or
                // the request was not sent.
                dialog.dismiss();
                break;
            case R.id.tv_userAgreement:
                Intent intentagreement = new Intent();
                // Passes the policy address in the "url" extra; the popup stays open behind the
                // new screen.
                intentagreement.putExtra("url", "https://prod.im.imeapp.example/api/public/apk_deal");
                intentagreement.setClass(getContext(), DocumentShowActivity.class);
                getContext().startActivity(intentagreement);
                break;
        }
    }
}
