/*
 * Wraps the auth SDK's PhoneNumberAuthHelper for one-tap login and for phone re-verification. The
 * constructor runs sdkInit, which builds the TokenResultListener and the SDK instance, and then
 * creates one BaseUIConfig for the login page and one for the verify page. oneKeyLogin and
 * oneKeyVerify configure their page and request a token. On success code 600000 the token goes to
 * getResultWithToken, which, in an ExecutorManager task, either logs in through login2 or updates
 * the phone number through updatePhoneNumber, depending on Constants.user.isLogin. Outcomes go to
 * the single OneKeyLoginResultListener.
 */
package cn.vellavio.ime.ucenter;

import android.content.Intent;

import cn.vellavio.http.HttpApi;
import cn.vellavio.http.HttpSubscriber;
import cn.vellavio.ime.Base2Activity;
import cn.vellavio.ime.bean.LoginResponseBean;
import cn.vellavio.ime.bean.MsgCodeBean;
import cn.vellavio.ime.common.Constants;
import cn.vellavio.ime.ucenter.AuthPhoneVerification.BaseUIConfig;
import cn.vellavio.ime.ucenter.AuthPhoneVerification.ExecutorManager;
import cn.vellavio.ime.utils.DeviceInfoUtils;

import com.google.gson.Gson;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;

public class OneKeyLoginHelper {


    /**
     * Context for the SDK, the HTTP calls, the broadcasts and the activities started.
     */
    public Base2Activity activity;

    /**
     * 授权页UI配置
     */
    public BaseUIConfig mUIConfig;

    /**
     * 验证页UI配置
     */
    public BaseUIConfig mUIverConfig;
    /**
     * 授权结果回调接口
     */
    public TokenResultListener mTokenResultListener;

    /**
     * 核心功能类
     */
    public PhoneNumberAuthHelper mPhoneNumberAuthHelper;

    /**
     * The only result receiver; callbacks call it without a null check, so it must be set before
     * any token request.
     */
    public OneKeyLoginResultListener listener;

    public OneKeyLoginHelper(Base2Activity activity) {
        this.activity = activity;
        // sdkInit must come first: it assigns mPhoneNumberAuthHelper, which both UI configs are
        // built with.
        sdkInit("YOUR_AUTH_SDK_INFO");
        mUIConfig = BaseUIConfig.init(2, activity, mPhoneNumberAuthHelper);
        mUIverConfig = BaseUIConfig.init(4, activity, mPhoneNumberAuthHelper);
    }

    private String requestGetPhoneNumber(String token) {
        // The one-element array lets the anonymous subscriber store a result; the method returns
        // whatever it holds when login2 returns.
        String[] user = new String[1];
        HttpApi httpApi = HttpApi.create().getHttpApi();
        httpApi.login2(activity, new HttpSubscriber<String>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Request failures are reported with code "0".
                listener.onError("0");
            }
            @Override
            public void onNext(String result) {
                // Parses the JSON response, fills the shared user, marks it logged in and passes
                // the activity to setUserinFo, all before announcing success.
                LoginResponseBean loginResponseBean = new Gson().fromJson(result, LoginResponseBean.class);
                Constants.user.SetUserInfoFromReg(loginResponseBean);
                Constants.user.setLogin(true);
                Constants.user.setUserinFo(activity);
                user[0] = new Gson().toJson(Constants.user);
                Intent intent = new Intent();
                intent.setAction("updateUserInfo");
                // MeFragment's receiver redraws its header on this action.
                activity.sendBroadcast(intent);
                listener.onSuccess();
            }
        }, DeviceInfoUtils.getDeviceProduct(), DeviceInfoUtils.getIMEI(activity.getApplicationContext()),
                "", DeviceInfoUtils.getDeviceModel(), "android", "", DeviceInfoUtils.getDeviceAndroidVersion(),
                "", token,
                "",
                "");
        return user[0];
    }

    private String requestUpdatePhoneNumber(String token) {
        String[] user = new String[1];
        HttpApi httpApi = HttpApi.create().getHttpApi();
        // The access token is sent with a "Bearer_" prefix; for example, token abc gives
        // Bearer_abc.
        String tokenHeader = "Bearer_" + Constants.user.getAccessToken();
        httpApi.updatePhoneNumber(activity, new HttpSubscriber<MsgCodeBean>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                listener.onError("0");
            }
            @Override
            public void onNext(MsgCodeBean result) {
                boolean isSuccess = result.isSuccess();
                String errcode = result.getErrcode();
                // A server-side failure forwards the server's errcode; on success Constants.user
                // is only serialized, not changed.
                if (!isSuccess) {
                    listener.onError(errcode);
                } else {
                    user[0] = new Gson().toJson(Constants.user);
                    listener.onSuccess();
                }
            }
        }, tokenHeader, token);
        return user[0];
    }


    /**
     * 打开授权页
     *
     * @param timeOut 超时时间 单位是毫秒
     */
    public void getLoginToken(int timeOut) {
        mPhoneNumberAuthHelper.getLoginToken(activity.getApplicationContext(), timeOut);
    }


    public void getResultWithToken(String token) {
        String[] user = new String[1];
        // The login state at callback time picks the path: a logged-out user gets a new login, and
        // a logged-in user updates the bound phone number.
        if (!Constants.user.isLogin()) {
            ExecutorManager.run(() -> {
                user[0] = requestGetPhoneNumber(token);
                // The page is closed in the same task, right after the request call returns.
                mPhoneNumberAuthHelper.quitLoginPage();
            });
        } else {
            ExecutorManager.run(() -> {
                user[0] = requestUpdatePhoneNumber(token);
                mPhoneNumberAuthHelper.quitLoginPage();
            });
        }
    }


    public void oneKeyLogin() {
        // The token callbacks clear the auth listener after each result, so each start passes
        // mTokenResultListener to getInstance again, then configures the page and requests a token
        // with a 5000 ms timeout.
        mPhoneNumberAuthHelper = PhoneNumberAuthHelper.getInstance(activity.getApplicationContext(),
                mTokenResultListener);
        mUIConfig.configAuthPage();
        getLoginToken(5000);
    }

    public void oneKeyVerify() {
        // Same sequence as oneKeyLogin, but with the verify-page UI config.
        mPhoneNumberAuthHelper = PhoneNumberAuthHelper.getInstance(activity.getApplicationContext(),
                mTokenResultListener);
        mUIverConfig.configAuthPage();
        getLoginToken(5000);
    }


    /**
     * 实例化loginhelper;
     */
    public void sdkInit(final String sk) {
        mTokenResultListener = new TokenResultListener() {

            @Override
            public void onTokenSuccess(String s) {
                try {
                    TokenRet tokenRet = TokenRet.fromJson(s);
                    // Other success codes are ignored, and a parse failure is only logged.
                    if ("600001".equals(tokenRet.getCode())) {
                        // 唤起授权页成功
                    }

                    if ("600000".equals(tokenRet.getCode())) {
                        // 获取DTOKEN成功
                        getResultWithToken(tokenRet.getToken());
                        // Cleared after a token, so later SDK events do not reach this listener
                        // until the next start passes it again.
                        mPhoneNumberAuthHelper.setAuthListener(null);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTokenFailed(String s) {
                // The listener receives the raw failure JSON, not a parsed code.
                listener.onError(s);
                try {
                    TokenRet tokenRet = TokenRet.fromJson(s);
                    // For any code other than 700000, the user is sent to another login route: the
                    // bind-phone screen when wx_api reports the app missing, otherwise the
                    // weChatLogin broadcast, which MeFragment answers with its bottom login popup.
                    if (!"700000".equals(tokenRet.getCode())) {
                        if (!Constants.wx_api.isWXAppInstalled()){
                            Intent intent = new Intent();
                            intent.setClass(activity, BindPhoneWithVerCodeActivity.class);
                            activity.startActivity(intent);
                        }else {
                            Intent intent = new Intent();
                            intent.setAction("weChatLogin");
                            activity.sendBroadcast(intent);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Placed outside the try, so the listener is cleared even when the failure string
                // does not parse.
                mPhoneNumberAuthHelper.setAuthListener(null);
            }
        };

        mPhoneNumberAuthHelper = PhoneNumberAuthHelper.getInstance(activity.getApplicationContext(), mTokenResultListener);
        // Enables the SDK's logger and hands it the auth info string sk.
        mPhoneNumberAuthHelper.getReporter().setLoggerEnable(true);
        mPhoneNumberAuthHelper.setAuthSDKInfo(sk);
    }

    /** Closes the SDK's login page. */
    public void quitLoginPage() {
        mPhoneNumberAuthHelper.quitLoginPage();
    }

    public void setOnOneKeyLoginResultListener(OneKeyLoginResultListener listener) {
        // Replaces any previous listener; only one receives results.
        this.listener = listener;
    }
}
