package cn.vellavio.ime.ucenter.AuthPhoneVerification;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;

import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;

/** The look of the one-key login SDK's auth page; the subclass lays it out for the screen's size. */
public abstract class BaseUIConfig {
    /** The login page: phone-code and WeChat entries. */
    public static final int TYPE_LOGIN = 2;
    /** The page that verifies the phone number of a logged-in user. */
    public static final int TYPE_VERIFY = 4;

    public Activity mActivity;
    public Context mContext;
    public PhoneNumberAuthHelper mAuthHelper;
    public int mScreenWidthDp;
    public int mScreenHeightDp;

    public BaseUIConfig(Activity activity, PhoneNumberAuthHelper authHelper) {
        mActivity = activity;
        mContext = activity.getApplicationContext();
        mAuthHelper = authHelper;
    }

    public static BaseUIConfig init(int type, Activity activity, PhoneNumberAuthHelper authHelper) {
        return new DialogPortConfig(activity, authHelper, type == TYPE_LOGIN);
    }

    public abstract void configAuthPage();

    /** The screen's size in dp, its sides swapped for landscape. */
    public void updateScreenSize(int screenOrientation) {
        int width = AppUtils.px2dp(mContext, AppUtils.getPhoneWidthPixels(mContext));
        int height = AppUtils.px2dp(mContext, AppUtils.getPhoneHeightPixels(mContext));
        boolean landscape = screenOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                || screenOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
        mScreenWidthDp = landscape ? Math.max(width, height) : Math.min(width, height);
        mScreenHeightDp = landscape ? Math.min(width, height) : Math.max(width, height);
    }

    /** Lays the page out again, as the screen may have turned meanwhile. */
    public void onResume() {
        configAuthPage();
    }
}
