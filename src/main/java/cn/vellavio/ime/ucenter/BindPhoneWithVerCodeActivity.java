/*
 * Drives a screen that either signs in or binds a phone number with an SMS code. onCreate runs
 * initData first: it injects isBind from the intent and creates the BindUi model and a
 * LoginManager. initViews then titles the screen by isBind. sendVerCode asks the server to text
 * the phone number held by BindUi. On success it starts the countdown and focuses the code field.
 * The code is then sent by bindPhoneNumber, with the stored access token, or by loginWithVerCode,
 * with device details. Both methods hand the server's JSON to onLoginResponse, which saves the
 * user and closes the screen.
 */
package cn.vellavio.ime.ucenter;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;

import cn.vellavio.base.BaseActionBarActivity;
import cn.vellavio.ime.R;
import cn.vellavio.ime.bean.LoginResponseBean;
import cn.vellavio.ime.bean.SMSBean;
import cn.vellavio.ime.common.Constants;
import cn.vellavio.ime.databinding.ActivityBindPhoneWithVerCodeBinding;
import cn.vellavio.ime.ui.BindUi;
import cn.vellavio.ime.utils.DeviceInfoUtils;
import cn.vellavio.ime.utils.ShowToast;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;

import java.util.Objects;

import unnamed.ApiClient;
import unnamed.ApiService;
import unnamed.AppConfig;
import unnamed.AppState;
import unnamed.ChatBubbleCallback;
import unnamed.LoginManager;
import unnamed.PhoneBindView;
import unnamed.PrefsManager;

/**
 * Signs in or binds a phone number with an SMS verification code.
 */

@Route(path = "/app/bindPhoneWithVerCodeActivity/")
public class BindPhoneWithVerCodeActivity extends BaseActionBarActivity
        implements CompoundButton.OnCheckedChangeListener, PhoneBindView {

    /**
     * Filled by ARouter injection in initData and false when the extra is missing. It chooses the
     * title and sets the initial value of bindUi.isTextChecked.
     */
    @Autowired(name = "isBind")
    public boolean isBind;

    public BindUi bindUi;

    public ActivityBindPhoneWithVerCodeBinding binding;

    public LoginManager mLoginManager;

    @Override
    public int getContentViewId() {
        return R.layout.activity_bind_phone_with_ver_code;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initData has to come first because initViews uses binding and bindUi.
        initData();
        initViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the verification countdown when the screen goes away. bindUi is created in
        // initData, so this relies on onCreate having run.
        bindUi.countDownTimer.cancel();
    }

    public void sendVerCode() {
        binding.actionText.setVisibility(View.GONE);
        ApiClient client = ApiService.getInstance();
        client.init();
        ((ApiService) client).sendSmsCode(BindPhoneWithVerCodeActivity.this, new ChatBubbleCallback<SMSBean>() {
            @Override
            public void onNext(SMSBean smsBean) {
                if (!smsBean.isSuccess()) {
                    ShowToast.error(getResources().getString(R.string.ver_code_failed));
                    // A failed send leaves the flag false and does not start the countdown.
                    bindUi.isVerCodeSent.set(false);
                } else {
                    ShowToast.success(getResources().getString(R.string.ver_code_success));
                    // The countdown starts only after the server confirms the code was sent.
                    bindUi.countDownTimer.start();
                    bindUi.isVerCodeSent.set(true);
                    bindUi.setMessage(getResources().getString(R.string.ver_code_success) + "");
                    binding.verCodeEdit.requestFocus();
                    // Keeps the soft keyboard open on the focused code field.
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                }
            }
        }, bindUi.getPhone());

    }

    public final void initViews() {
        setTitle(isBind ? getResources().getString(R.string.bind_phone) : getResources().getString(R.string.sign_in));
        setFonts((ViewGroup) binding.getRoot());
        binding.agreeCheckBox.setOnCheckedChangeListener(this);

        bindUi.setMessage(getResources().getString(R.string.get_ver_code));
    }

    /**
     * Gson maps the JSON onto LoginResponseBean, and the global Constants.user is updated and
     * saved. This happens before the OtherUpDateUserCenter broadcast, so receivers see the new
     * login state.
     */
    public final void onLoginResponse(String jsonResult) {
        Gson gson = new Gson();
        LoginResponseBean loginResponseBean = gson.fromJson(jsonResult, LoginResponseBean.class);
        //存储用户信息
        Constants.user.SetUserInfoFromReg(loginResponseBean);
        Constants.user.setLogin(true);
        Constants.user.setUserinFo(AppState.getContext());

        Intent i = new Intent();
        i.setAction("OtherUpDateUserCenter");
        sendBroadcast(i);
        PrefsManager.getInstance()
                .getStore(AppConfig.AppConfigKeys.AppInfo)
                .getEditor()
                .putLong("lastCheckTime", System.currentTimeMillis())
                .commit();

        // This activity was registered as the manager's listener in initData. The manager is reset
        // before it is started again.
        mLoginManager.reset();
        mLoginManager.start(BindPhoneWithVerCodeActivity.this);
        ShowToast.success(getResources().getString(R.string.log_in_success));
        finish();
    }

    /**
     * Sends the stored access token as a Bearer header, so the user is expected to hold a token
     * already. The server's reply goes through the same onLoginResponse path as a login.
     */
    public void bindPhoneNumber(CharSequence verCode) {
        ApiClient client = ApiService.getInstance();
        client.init();
        ((ApiService) client).bindPhone(BindPhoneWithVerCodeActivity.this, new ChatBubbleCallback<String>() {
            @Override
            public void onNext(String s) {
                onLoginResponse(s);
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                // requireNonNull throws if the field has no Editable. Otherwise the wrong code is
                // cleared so a new one can be typed.
                Objects.requireNonNull(binding.verCodeEdit.getText()).clear();
            }
        }, "Bearer " + Constants.user.getAccessToken(), bindUi.getPhone(), verCode.toString());
    }

    /**
     * Sends no token. The device product, IMEI, model and Android version go along with the phone
     * and code, and several fields are passed as empty strings.
     */
    public void loginWithVerCode(CharSequence verCode) {
        ApiClient client = ApiService.getInstance();
        client.init();
        ((ApiService) client).loginWithSmsCode(BindPhoneWithVerCodeActivity.this, new ChatBubbleCallback<String>() {
            @Override
            public void onNext(String s) {
                onLoginResponse(s);
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                Objects.requireNonNull(binding.verCodeEdit.getText()).clear();
            }
        }, DeviceInfoUtils.getDeviceProduct(),
                DeviceInfoUtils.getIMEI(AppState.getContext()), bindUi.getPhone(), DeviceInfoUtils.getDeviceModel(),
                "android", "", DeviceInfoUtils.getDeviceAndroidVersion(), "", "",
                verCode.toString(), "");
    }

    public void showShakeAnimation() {
        Animation shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);
        // Shakes the agreement checkbox to draw attention to it.
        binding.agreeCheckBox.startAnimation(shakeAnimation);
    }

    public void openPrivacyPolicy() {
        Intent i = new Intent(this, DocumentShowActivity.class);
        i.putExtra("url", "https://ime-api.example/api/public/apk_deal");
        startActivity(i);
    }

    public final void initData() {
        ARouter.getInstance().inject(this);
        binding = (ActivityBindPhoneWithVerCodeBinding) getBaseBinding();
        bindUi = new BindUi(this);
        binding.setUi(bindUi);
        // Binding starts with isTextChecked already true, while sign-in starts with it false.
        bindUi.isTextChecked.set(isBind);

        mLoginManager = new LoginManager();
        mLoginManager.setListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Mirrors the checkbox into bindUi.isAgreed, so the UI model always holds the current
        // agreement state.
        bindUi.isAgreed.set(isChecked);
    }
}
