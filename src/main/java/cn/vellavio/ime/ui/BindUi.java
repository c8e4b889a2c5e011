/*
 * Binding model for the phone bind and login screen. A verification code is sent only when the
 * phone number is valid and agreement is ticked. A 60-second CountDownTimer then shows the
 * remaining seconds in message and resets isVerCodeSent when it finishes. Once the code field
 * holds exactly four characters, onTextChanged either logs in or binds the phone, depending on
 * isTextChecked. The WeChat path sends an auth request through the shared API in Constants and
 * closes the activity.
 */
package cn.vellavio.ime.ui;

import android.os.CountDownTimer;
import android.preference.PreferenceManager;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.ObservableBoolean;

import cn.vellavio.ime.R;
import cn.vellavio.ime.common.Constants;
import cn.vellavio.ime.common.StringUtils;
import cn.vellavio.ime.ucenter.BindPhoneWithVerCodeActivity;

import com.tencent.mm.opensdk.modelmsg.SendAuth;

import unnamed.Language;
import unnamed.PrefUtils;

public class BindUi extends BaseObservable {

    public ObservableBoolean isAgreed = new ObservableBoolean();
    public ObservableBoolean isVerCodeSent= new ObservableBoolean();
    // chooses between logging in and binding the phone once the code is complete
    public ObservableBoolean isTextChecked = new ObservableBoolean();
    public ObservableBoolean isChineseLocale = new ObservableBoolean();

    public String phone;
    public String message;
    public final BindPhoneWithVerCodeActivity activity;
    /**
     * Ticks once per second for 60 seconds. With 42,300 ms left it shows 42, because integer
     * division drops the remainder. It is not started anywhere in this class.
     */
    public CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            setMessage(activity.getResources().getString(R.string.ver_code_success) + " (" + millisUntilFinished / 1000 + ")");
        }

        @Override
        public void onFinish() {
            setMessage(activity.getResources().getString(R.string.send_again));
            // Clears the sent state once the countdown ends.
            isVerCodeSent.set(false);
        }
    };

    public BindUi(BindPhoneWithVerCodeActivity activity) {
        this.activity = activity;
        isChineseLocale.set(PrefUtils.getLanguage(PreferenceManager.getDefaultSharedPreferences(activity)).
            equals(Language.CHINESE.getCode()));
    }

    @Bindable
    public String getMessage() {
        return this.message;
    }

    @Bindable
    public String getPhone() {
        return this.phone;
    }

    public void onNextClick() {
        // Both a valid phone and agreement are needed to send. Without agreement the activity
        // shakes instead; a phone that fails the check, with agreement given, does nothing.
        if (StringUtils.checkPhone(true, phone) && isAgreed.get()) {
            activity.sendVerCode();
        }else if (!isAgreed.get()){
            activity.showShakeAnimation();
        }
    }

    @Bindable({"phone", "isChecked"})
    public boolean isPhoneValid() {
        // Uses false as the first argument, where onNextClick passes true to the same check.
        return StringUtils.checkPhone(false, phone);
    }

    @Bindable("isVerCodeSent")
    public boolean isVerCodeSent() {
        return isVerCodeSent.get();
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Fires on every change that leaves exactly four characters. Typing the fourth digit
        // triggers it, and so does editing back to four characters after a change.
        if (s.length() == 4) {
            if (!isTextChecked.get()) {
                activity.loginWithVerCode(s);
            } else {
                activity.bindPhoneNumber(s);
            }
        }
    }

    public void setMessage(String value) {
        this.message = value;
        // Notifies observers with a fixed property id so the bound message text is re-read.
        notifyPropertyChanged(1);
    }

    public void setPhone(String value) {
        this.phone = value;
        notifyPropertyChanged(4);
    }

    public void onProtocolClick() {
        activity.openPrivacyPolicy();
    }

    public void onWechatLoginClick() {
        // Nothing happens if the WeChat app is not installed; if agreement is missing, the
        // activity shakes.
        if (Constants.wx_api.isWXAppInstalled()) {
            if (!isAgreed.get()) {
                activity.showShakeAnimation();
            }else {
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "wechat_sdk_demo_test";
                Constants.wx_api.sendReq(req);
                // The activity is finished right after the request is sent, without waiting for
                // the auth response.
                activity.finish();
            }
        }
    }

}
