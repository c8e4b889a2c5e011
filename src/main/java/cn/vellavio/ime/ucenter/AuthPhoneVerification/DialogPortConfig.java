/*
 * Sets up the phone-number auth page of the gateway auth SDK as a centred dialog, in one of two
 * variants chosen by the mregister flag given to the constructor. configAuthPage first removes any
 * XML and view registrations already on the shared helper. It then picks an orientation, calls
 * updateScreenSize with it, and reads the base-class screen size in dp to compute every dialog and
 * button size. Next it registers a custom layout whose views open the verification-code activity,
 * start WeChat authorization or close the page. Finally it hands the AuthUIConfig to the helper.
 */
package cn.vellavio.ime.ucenter.AuthPhoneVerification;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;

import cn.vellavio.ime.R;
import cn.vellavio.ime.common.Constants;
import cn.vellavio.ime.ucenter.BindPhoneWithVerCodeActivity;

import com.mobile.auth.gatewayauth.AuthRegisterXmlConfig;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

public  class DialogPortConfig extends BaseUIConfig{

    //为true时显示登录弹窗，为false时显示手机号验证弹窗
    public boolean mregister;
    public DialogPortConfig(Activity activity, PhoneNumberAuthHelper helper, boolean mregister) {
        super(activity, helper);
        this.mregister = mregister;
    }

    /**
     * API 23 is required because Context.getColor is used for the privacy, number and button
     * colours.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void configAuthPage() {

        // Clearing earlier registrations first leaves only the layout added below on the helper,
        // even after repeated calls or a switch between variants.
        mAuthHelper.removeAuthRegisterXmlConfig();
        mAuthHelper.removeAuthRegisterViewConfig();
        int screenOrientation;
        // Only on API 26 does the page take its orientation from the activity behind it; every
        // other version uses sensor portrait.
        if(Build.VERSION.SDK_INT == Build.VERSION_CODES.O){
            screenOrientation = ActivityInfo.SCREEN_ORIENTATION_BEHIND;
        }else{
            screenOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
        }
        updateScreenSize(screenOrientation);
        // The casts truncate. For example, a 360×640 dp screen gives a 298×313 dp box, a 40 dp
        // button height, a 247 dp button width, a 200 dp number offset, a 128 dp button offset, a
        // 31 dp privacy margin and a 113 dp icon width.
        int authBoxWidth = (int) (mScreenWidthDp * 0.83f);
        int authBoxHeight = (int) (mScreenHeightDp * 0.49f);
        int authBoxHeightoffset = authBoxHeight/10;
        int logBtnHeight = (int) (authBoxHeight * 0.13f);
        int logBtnOffWidth = (int) (authBoxWidth * 0.83f);
        // This value comes from the box width, not its height, and is passed as the button's left
        // and right margin.
        int logBtnOffHeihgt = (int) (authBoxWidth * 0.09f);
        // This value is passed as the number field's bottom offset.
        int logBtnMarginTop = (int) (authBoxHeight * 0.64f);
        // This value is the button's bottom offset. In the verification layout, 27 dp is added to
        // make the icon row's top margin, for example 128 + 27 = 155 dp.
        int LogBtnOffsetY = (int) (authBoxHeight * 0.41f);

        int boxMarginTop = (int) (authBoxHeight * 0.1f);
        // The delegate captures this value and uses it as the verification layout's icon container
        // width in dp.
        final int IconLayoutwidth = (int) (authBoxWidth * 0.38f);

        if(mregister){
            // Login variant: custom_land_dialog is drawn over the auth page, and its views are
            // wired in onViewCreated.
            mAuthHelper.addAuthRegisterXmlConfig(new AuthRegisterXmlConfig.Builder().setLayout(R.layout.custom_land_dialog, new AbstractPnsViewDelegate() {
                @Override
                public void onViewCreated(View view) {

                    findViewById(R.id.shouji_icon).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent();
                            intent.setClass(mContext,BindPhoneWithVerCodeActivity.class);
                            // The new-task flag allows the start even when mContext is not an
                            // activity.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mContext.startActivity(intent);
                        }
                    });
                    TextView title = (TextView) findViewById(R.id.tv_title);
                    // A missing font file makes getTypeface throw, which would fail this callback.
                    title.setTypeface(getTypeface("UKIJTOR.TTF"));

                    findViewById(R.id.weixin_icon).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            wake();
                        }
                    });
                    findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // quitLoginPage closes the whole auth page, not only the custom
                            // layout.
                            mAuthHelper.quitLoginPage();
                        }
                    });


                    int HeightOffSet = AppUtils.dp2px(getContext(), LogBtnOffsetY+27);
                }
            }).build());

            // The login variant links a privacy policy page bundled in the app assets and centres
            // the agreement text and the number. It uses the login_btn_bg button background. All
            // sizes are the dp values computed above.
            mAuthHelper.setAuthUIConfig(
                    new AuthUIConfig.Builder()
                            .setCheckboxHidden(true)//隐私协议勾选框
                            .setCheckBoxHeight(15)
                            .setCheckBoxWidth(15)
                            .setAppPrivacyOne("《隐私政策》",
                                    "file:android_asset/web/privacyPolicy.html")
                            .setAppPrivacyColor(0xFF888888, Color.parseColor("#002E00"))
                            .setAppPrivacyColor( mContext.getColor(R.color.AppPrivacyColorbase),  mContext.getColor(R.color.AppPrivacyColor))
                            .setProtocolGravity(Gravity.CENTER_HORIZONTAL)//协议文案对齐方式

                            .setPrivacyTextSize(11)//协议文字字体大小
                            .setPrivacyState(false)//隐私协议默认是否勾选
                            .setPrivacyMargin(15)//协议栏左右间距
                            .setPrivacyBefore("我已阅读并同意")
                            .setNavHidden(true)//导航栏(标题和返回按钮)
                            .setSwitchAccHidden(true)//切换账号按钮
                            .setNavReturnHidden(true)//导航返回按钮
                            .setDialogBottom(false)

                            .setNavColor(Color.TRANSPARENT)//导航栏背景色
                            .setWebNavColor(Color.BLUE)//web页面导航栏背景色
                            .setNumberSize(23)//手机号字体大小
                            .setNumberColor( mContext.getColor(R.color.phoneColor))//手机号码字体颜色
                            .setNumFieldOffsetY_B(logBtnMarginTop)
                            .setNumberLayoutGravity(Gravity.CENTER_HORIZONTAL)
                            .setLogBtnWidth(logBtnOffWidth)
                            .setLogBtnMarginLeftAndRight(logBtnOffHeihgt)
                            .setLogBtnHeight(logBtnHeight)
                            .setLogBtnTextSize(16)//登录按钮文本大小
                            .setLogBtnBackgroundPath("login_btn_bg")
                            .setLogBtnTextColor( mContext.getColor(R.color.AppPrivacyColor) )
                            .setLogBtnTextSize(1)
                            .setSloganHidden(true)//logo下方的描述
                            .setLogBtnOffsetY_B(LogBtnOffsetY)
                            .setPageBackgroundPath("dialog_page_background")//背景图片
                            .setAuthPageActIn("in_activity", "out_activity")
                            .setAuthPageActOut("in_activity", "out_activity")
                            .setVendorPrivacyPrefix("《").setVendorPrivacySuffix("》")
                            .setDialogWidth(authBoxWidth)
                            .setDialogHeight(authBoxHeight)//弹窗的宽高,单位dp
                            .setScreenOrientation(screenOrientation)//授权页方向
                            .create());
        }else{
            // Verification variant: custom_ver_dialog uses its own view ids and also places the
            // icon row from the computed offsets.
            mAuthHelper.addAuthRegisterXmlConfig(new AuthRegisterXmlConfig.Builder().setLayout(R.layout.custom_ver_dialog, new AbstractPnsViewDelegate() {
                @Override
                public void onViewCreated(View view) {
                    findViewById(R.id.shouji_icon_ver).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent();
                            intent.setClass(mContext,BindPhoneWithVerCodeActivity.class);
                            // Unlike the login variant, no new-task flag is set here, so this
                            // start relies on mContext being able to launch activities directly.
                            mContext.startActivity(intent);
                        }
                    });
                    findViewById(R.id.btn_close_ver).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mAuthHelper.quitLoginPage();
                        }
                    });
                    TextView title = (TextView) findViewById(R.id.tv_title_ver);
                    title.setTypeface(getTypeface("UKIJTOR.TTF"));
                    int HeightOffSet = AppUtils.dp2px(getContext(), LogBtnOffsetY+27);
                    // The cast needs the container's parent to be a RelativeLayout. The dp values
                    // are converted to px here. For example, at density 3, 155 dp becomes a 465 px
                    // top margin and 113 dp becomes a 339 px width.
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) findViewById(R.id.container_icon_ver).getLayoutParams();
                    layoutParams.topMargin=HeightOffSet;
                    layoutParams.width = AppUtils.dp2px(getContext(), IconLayoutwidth);

                }
            }).build());

            // This config is the login one without the privacy-policy link or centred gravities.
            // It uses the verifyphone_btn background, and boxMarginTop (31 dp on a 640 dp tall
            // screen) sets the privacy margin.
            mAuthHelper.setAuthUIConfig(
                    new AuthUIConfig.Builder()
                            .setAppPrivacyColor( mContext.getColor(R.color.AppPrivacyColorbase),  mContext.getColor(R.color.AppPrivacyColor))
                            .setPrivacyTextSize(11)//协议文字字体大小
                            .setPrivacyMargin(boxMarginTop)//协议栏左右间距
                            .setPrivacyState(false)//隐私协议默认是否勾选
                            .setCheckboxHidden(true)//隐私协议勾选框
                            .setNavHidden(true)//导航栏(标题和返回按钮)
                            .setSwitchAccHidden(true)//切换账号按钮
                            .setNavReturnHidden(true)//导航返回按钮
                            .setDialogBottom(false)

                            .setNavColor(Color.TRANSPARENT)//导航栏背景色
                            .setWebNavColor(Color.BLUE)//web页面导航栏背景色
                            .setNumberSize(23)//手机号字体大小
                            .setNumberColor( mContext.getColor(R.color.phoneColor))//手机号码字体颜色
                            .setNumFieldOffsetY_B(logBtnMarginTop)


                            .setLogBtnWidth(logBtnOffWidth)
                            .setLogBtnMarginLeftAndRight(logBtnOffHeihgt)
                            .setLogBtnHeight(logBtnHeight)
                            .setLogBtnTextSize(16)//登录按钮文本大小
                            .setLogBtnBackgroundPath("verifyphone_btn")
                            .setLogBtnTextColor( mContext.getColor(R.color.AppPrivacyColor) )
                            .setLogBtnTextSize(1)
                            .setSloganHidden(true)//logo下方的描述
                            .setLogBtnOffsetY_B(LogBtnOffsetY)
                            .setPageBackgroundPath("dialog_page_background")//背景图片
                            .setAuthPageActIn("in_activity", "out_activity")
                            .setAuthPageActOut("in_activity", "out_activity")
                            .setVendorPrivacyPrefix("《").setVendorPrivacySuffix("》")
                            .setDialogWidth(authBoxWidth)
                            .setDialogHeight(authBoxHeight)//弹窗的宽高,单位dp
                            .setScreenOrientation(screenOrientation)//授权页方向
                            .create());

        }
    }
    //从assets/fonts加载字体
    public Typeface getTypeface(String TypefaceName) {
        // Fonts are looked up under assets/fonts. createFromAsset throws for a missing file, and
        // every call builds a new Typeface.
        Typeface tf = Typeface.createFromAsset(mContext.getAssets(),
                "fonts/" + TypefaceName);
        Typeface typeface = Typeface.create(tf, Typeface.NORMAL);
        return typeface;
    }

    /**
     * Starts WeChat authorization through the shared API object in Constants and returns at once
     * without waiting for the reply. Without the client installed, only a toast is shown.
     */
    public void wake() {
        //判断是否安装了微信客户端
        if (!Constants.wx_api.isWXAppInstalled()) {
            Toast.makeText(mContext, "您的设备未安装微信客户端", Toast.LENGTH_SHORT).show();
        } else {
            SendAuth.Req req = new SendAuth.Req();
            // The state string is sent with the request and comes back with the authorization
            // reply.
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_demo_test";
            Constants.wx_api.sendReq(req);
        }
    }
}
