// Stand-in for the carrier one-key login SDK (com.mobile.auth.gatewayauth), a sign-in service this host cannot reach:
// it has no carrier network to ask for the phone number, so every token request fails and the app falls
// back to its SMS-code login.
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class PhoneNumberAuthHelper {
    private static PhoneNumberAuthHelper instance;
    private TokenResultListener listener;

    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) {
            instance = new PhoneNumberAuthHelper();
        }
        instance.listener = listener;
        return instance;
    }

    public void setAuthListener(TokenResultListener listener) {
        this.listener = listener;
    }

    public void setAuthSDKInfo(String info) {
    }

    public Reporter getReporter() {
        return new Reporter();
    }

    public void getLoginToken(Context context, int timeout) {
        TokenResultListener waiting = listener;
        if (waiting != null) {
            new Handler(Looper.getMainLooper()).post(() ->
                    waiting.onTokenFailed("{\"code\":\"-1\",\"msg\":\"no carrier network for one-key login\"}"));
        }
    }

    public void quitLoginPage() {
    }

    public void addAuthRegisterXmlConfig(AuthRegisterXmlConfig config) {
    }

    public void removeAuthRegisterXmlConfig() {
    }

    public void removeAuthRegisterViewConfig() {
    }

    public void setAuthUIConfig(AuthUIConfig config) {
    }

    /** The SDK's log switch. */
    public static class Reporter {
        public void setLoggerEnable(boolean enable) {
        }
    }
}
