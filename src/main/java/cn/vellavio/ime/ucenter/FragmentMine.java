/*
 * Drives the user-centre screen. It inflates a data-bound layout with a MeUi view model and shows
 * the signed-in user's nickname, avatar, ID and VIP state from Constants.user. Taps are routed to
 * other screens through ARouter, most of them behind AccessChecker.check. Login runs through
 * OneKeyLoginHelper: its callbacks and the "OtherUpDateUserCenter" broadcast both end in
 * refreshUserView plus fetchUserInfo. fetchUserInfo sets isVip from the server's role_id and
 * copies it into MediaProjectionStarterActivity, ClipBoardView and ExtendsInputView. The language
 * captured in initData is written back in onResume, onStop and onDestroy, because openLogin
 * switches the preference to "zh".
 */
package cn.vellavio.ime.ucenter;

import android.Manifest;
import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import cn.vellavio.base.BaseFragment;
import cn.vellavio.ime.R;
import cn.vellavio.ime.bean.UserInfoBean;
import cn.vellavio.ime.common.Constants;
import cn.vellavio.ime.common.StringUtils;
import cn.vellavio.ime.databinding.FragmentMineBinding;
import cn.vellavio.ime.fab.MediaProjectionStarterActivity;
import cn.vellavio.ime.ui.MeUi;
import cn.vellavio.ime.utils.FontUtils;
import cn.vellavio.ime.utils.ShowToast;
import cn.vellavio.keyboard.clipboard.ClipBoardView;
import cn.vellavio.keyboard.extendsinput.ExtendsInputView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;

import unnamed.AccessChecker;
import unnamed.ApiClient;
import unnamed.ApiService;
import unnamed.AppConfig.AppConfigKeys;
import unnamed.AppState;
import unnamed.ChatBubbleCallback;
import unnamed.FeatureSwitch;
import com.bumptech.glide.Glide;
import unnamed.Language;
import unnamed.LoginManager;
import unnamed.OverlayPermissionHelper;
import unnamed.PermissionRequest;
import unnamed.PhoneBindView;
import unnamed.PrefUtils;
import unnamed.PrefsManager;
import unnamed.ShareUtils;
import unnamed.LoadingDialog;

public class FragmentMine extends BaseFragment implements OneKeyLoginResultListener, PhoneBindView {

    /**
     * Created in onCreateView before initData runs; every method that touches views relies on it
     * already being set.
     */
    public FragmentMineBinding binding;

    /**
     * Set from role_id in fetchUserInfo and reset to false in the logged-out branch of onResume;
     * passed on to the VIP purchase screen.
     */
    public boolean isVip = false;

    /**
     * Built in initData, registered in each onStart and unregistered in onStop and again in
     * onDestroy.
     */
    public BroadcastReceiver userUpdateReceiver;

    public OneKeyLoginHelper loginHelper;

    /**
     * Language code read from the holding activity, later written back into default preferences to
     * undo the "zh" set by openLogin.
     */
    public String language;

    public LoginManager authManager;

    public MeUi meUi;

    public void openFontList() {
        // When AccessChecker.check fails, the tap does nothing; the other gated entries below
        // follow the same rule.
        if (AccessChecker.check(getActivity())) {
            ARouter.getInstance().build("/app/fontListActivity/")
                    .withTransition(R.anim.anim_activity_enter, R.anim.anim_activity_exit)
                    .navigation();
        }
    }

    public void openFeedback() {
        // Without WeChat the mini program cannot be launched, so a warning toast is shown and no
        // request is built.
        if (!ShareUtils.isWechatInstalled(getHoldingActivity())) {
            ShowToast.warning("请先安装微信！", Toast.LENGTH_SHORT);
            return;
        }
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ORIGINAL_ID";
        req.path = "pages/feedback/feedback";
        // Asks for the release build of the mini program and sends the request through the shared
        // API in Constants.wx_api.
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        Constants.wx_api.sendReq(req);
    }

    public void openUserIntegral() {
        if (AccessChecker.check(getActivity())) {
            ARouter.getInstance().build("/app/userIntegralActivity/")
                    .navigation();
        }
    }

    public void openMyEmoji() {
        if (AccessChecker.check(getActivity())) {
            ARouter.getInstance().build("/app/myEmojiActivity/")
                    .navigation();
        }
    }

    public void openMySkins() {
        if (AccessChecker.check(getActivity())) {
            ARouter.getInstance().build("/app/mySkinsActivity/").navigation();
        }
    }

    public void openSettings() {
        // Unlike most entries, settings opens without the AccessChecker gate and in a new task,
        // with an up button requested.
        ARouter.getInstance().build("/app/appSettingsActivity/")
                .withBoolean("show_home_as_up", true)
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .navigation();
    }

    public void openBuyVip() {
        if (AccessChecker.check(getActivity())) {
            ARouter.getInstance().build("/app/buyVipActivity/")
                    .withBoolean("isVip", isVip)
                    .withString("source","fragment_mine")
                    .navigation();
        }
    }

    public final void refreshUserView() {
        // Closes any open one-key login page first, so this works as the last step of every login
        // path.
        loginHelper.quitLoginPage();
        // Shows the nickname when checkNull accepts it, otherwise the mobile number passed through
        // StringUtils.encodePhoneNumber.
        binding.nicknameView.setText(StringUtils.checkNull(Constants.user.getNickName()) ? Constants.user.getNickName() : StringUtils.encodePhoneNumber(Constants.user.getMobile()));
        binding.nicknameView.setTextDirection(View.TEXT_DIRECTION_LTR);
        // Glide receives either the avatar URL string or the R.drawable.nohead resource id,
        // whichever checkNull selects.
        Glide.with(AppState.getContext())
                .load((StringUtils.checkNull(Constants.user.getHeadImageUrl()) ? Constants.user.getHeadImageUrl() : Integer.valueOf(R.drawable.nohead)))
                .into(binding.avatarImage);

        // With no show_userid the previous ID text is left as it was.
        if (Constants.user.getShow_userid() != null) {
            binding.idView.setText("ID:" + Constants.user.getShow_userid());
        }

        // The font is loaded from assets on every refresh and shared by the ID and nickname views.
        final Typeface typeFace =
                Typeface.createFromAsset(
                        getHoldingActivity().getAssets(),
                        "fonts/ROBOTO-MEDIUM.TTF");
        binding.idView.setTypeface(typeFace);
        binding.nicknameView.setTypeface(typeFace);
    }


    @Override
    public void onError(String resultJson) {
        loginHelper.quitLoginPage();

        TokenRet tokenRet = TokenRet.fromJson(resultJson);
        // Any result code other than "700000" sends the user to the verification-code page with
        // isBind false; "700000" only closes the login page.
        if (!"700000".equals(tokenRet.getCode())) {
            // 进入验证码页面
            ARouter.getInstance()
                    .build("/app/bindPhoneWithVerCodeActivity/")
                    .withBoolean("isBind", false)
                    .navigation();
        }
    }

    @Override
    public void onSuccess() {
        meUi.loggedIn.set(true);
        Constants.user.setLogin(true);
        refreshUserView();
        // Passes true here, while the resume and broadcast refreshes pass false.
        fetchUserInfo(true);
        // commit writes synchronously, storing the login moment as lastCheckTime in the AppInfo
        // store.
        PrefsManager.getInstance().getStore(AppConfigKeys.AppInfo).getEditor()
                .putLong("lastCheckTime",System.currentTimeMillis()).commit();
        // The LoginManager is reset before it is started again against the holding activity.
        authManager.reset();
        authManager.start(getHoldingActivity());
        MediaProjectionStarterActivity.setTranslateAllowed(true);
    }

    public final void initData() {

        // Read before openLogin can overwrite the preference with "zh", so the lifecycle methods
        // have the earlier value to restore.
        language = getHoldingActivity().language;

        loginHelper = new OneKeyLoginHelper(getHoldingActivity());
        // This fragment receives the one-key result through onSuccess and onError.
        loginHelper.setOnOneKeyLoginResultListener(FragmentMine.this);

        authManager = new LoginManager();
        authManager.setListener(this);

        userUpdateReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if ("OtherUpDateUserCenter".equals(intent.getAction())) {
                    loginHelper.quitLoginPage();
                    // A missing or rejected mobile number ends at the bind-phone page with isBind
                    // true, and the user is not marked as logged in.
                    if (Constants.user.getMobile() == null || !StringUtils.checkNull(Constants.user.getMobile())) {
                        ARouter.getInstance().build("/app/bindPhoneWithVerCodeActivity/")
                                .withBoolean("isBind", true)
                                .navigation();
                        return;
                    }
                    Constants.user.setLogin(true);
                    MediaProjectionStarterActivity.setTranslateAllowed(true);
                    refreshUserView();
                    fetchUserInfo(false);
                }
            }
        };

        // For Chinese the settings view is re-anchored to the parent's start edge; other languages
        // keep the layout's own rule.
        if(PrefUtils.getLanguage(PreferenceManager.getDefaultSharedPreferences(getHoldingActivity())).equals(Language.CHINESE.getCode())) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.settingsView.getLayoutParams();
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_START);
            binding.settingsView.setLayoutParams(layoutParams);
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {

        // Inflation has to come first, since initData and startAnimation both read binding.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_mine, container, false);
        meUi = new MeUi(this);
        binding.setViewModel(meUi);
        initData();
        startAnimation();

        // Apply user-selected font to fragment content
        applySettingFont();
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // onStop normally unregisters already, so the second unregister may throw
        // IllegalArgumentException, which is caught and printed.
        if (this.userUpdateReceiver != null) {
            try {
                getHoldingActivity().unregisterReceiver(this.userUpdateReceiver);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        if (loginHelper != null) {
            loginHelper.quitLoginPage();
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getContext());
            PrefUtils.setLanguage(sp, language);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getContext());
        // Restores the saved language in case the login flow left "zh" in preferences.
        PrefUtils.setLanguage(sp, language);
        if (Constants.user.isLogin()) {
            meUi.loggedIn.set(true);
            refreshUserView();
            fetchUserInfo(false);
        } else {
            meUi.loggedIn.set(false);
            binding.nicknameView.setText(getResources().getString(R.string.log_in));
            binding.avatarImage.setImageResource(R.drawable.nohead);
            binding.idView.setText("");
            binding.vipView.setVisibility(View.GONE);
            binding.nonVipView.setVisibility(View.VISIBLE);
            isVip = false;
            // Logged out means no VIP features: the three static flags are cleared to match isVip
            // false.
            MediaProjectionStarterActivity.setAccurateOcrEnabled(false);
            ClipBoardView.setIsVip(false);
            ExtendsInputView.setIsVip(false);

            applySettingFont();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("OtherUpDateUserCenter");
        // Registered as not exported, so only broadcasts sent from inside this app reach it; the
        // matching unregister is in onStop.
        ContextCompat.registerReceiver(getHoldingActivity(), userUpdateReceiver, intentFilter,
                ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public void onStop() {
        if (this.userUpdateReceiver != null) {
            try {
                getHoldingActivity().unregisterReceiver(this.userUpdateReceiver);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        if (loginHelper != null) {
            loginHelper.quitLoginPage();
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getContext());
            PrefUtils.setLanguage(sp, language);
        }
        // Unregistering and restoring the language happen before the superclass stop runs.
        super.onStop();
    }

    public final void startAnimation() {
        // The loading animation loops until stopped; the user view is drawn right away only for a
        // logged-in user.
        binding.loadingAnim.setRepeatCount(ValueAnimator.INFINITE);
        binding.loadingAnim.playAnimation();
        if (Constants.user.isLogin()) {
            refreshUserView();
        }
    }

    public void openLogin() {
        if (AccessChecker.check(getActivity())) {
            ARouter.getInstance().build("/app/loginActivity/").navigation();
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getContext());
            // The preference is held at "zh" while the one-key login runs; onResume, onStop and
            // onDestroy write back the code from initData.
            PrefUtils.setLanguage(sp, "zh");
            // A loading dialog with empty text is shown before the one-key login starts.
            LoadingDialog.show("");
            loginHelper.oneKeyLogin();
        }
    }

    /*
     * 开通外语浮窗
     */
    public void openFloatingWindow() {
        if (AccessChecker.check(getActivity())) {
            // Below Android N (API 24) only an error toast is shown.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                ShowToast.error(getResources().getString(R.string.version_too_low));
            } else {
                // The permission and projection path runs only while the "fab" feature switch is
                // off.
                if (!FeatureSwitch.isEnabled("fab")) {
                    requestPermissions();
                }
            }
        }
    }

    public final void requestPermissions() {
        if (!AccessChecker.check(getHoldingActivity())) {
            return;
        }
        // Projection starts only when overlay, read-storage and write-storage permissions are all
        // already held.
        if (OverlayPermissionHelper.canDrawOverlays(getHoldingActivity())
                && ContextCompat.checkSelfPermission(getHoldingActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(getHoldingActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            startMediaProjection();
            return;
        } else {
            // Otherwise the three permissions are requested under Constants.KEYBOARD_FLOAT_WINDOW,
            // and this call returns without starting projection.
            PermissionRequest.with(getHoldingActivity()).request((allGranted) -> {
            }, Constants.KEYBOARD_FLOAT_WINDOW,
                    Manifest.permission.SYSTEM_ALERT_WINDOW,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            );
        }
    }

    public final void startMediaProjection() {
        Intent intent = new Intent(getHoldingActivity(), MediaProjectionStarterActivity.class);
        // Clears any MediaProjectionStarterActivity above in its task and opens it in a new task.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        startActivity(intent);
    }

    public final void fetchUserInfo(boolean mIsComplex) {
        // The request sends the access token as a Bearer value and passes mIsComplex through
        // unchanged; the reply reaches onNext as a JSON string.
        ApiClient apiService = ApiService.getInstance();
        apiService.init();
        ((ApiService) apiService).getUserInfo(new ChatBubbleCallback<String>() {
            @Override
            public void onNext(String info) {
                UserInfoBean userInfoBean = new Gson().fromJson(info, UserInfoBean.class);
                // role_id 2 marks a VIP. For example, role_id 1 gives isVip false, hides vipView
                // and shows nonVipView.
                isVip = (userInfoBean.getRole_id() == 2);
                binding.vipView.setVisibility(userInfoBean.getRole_id() == 2 ? View.VISIBLE : View.GONE);
                binding.nonVipView.setVisibility(userInfoBean.getRole_id() == 2 ? View.GONE : View.VISIBLE);
                // The same flag drives accurate OCR and the VIP state of the clipboard and
                // extended-input keyboard views.
                MediaProjectionStarterActivity.setAccurateOcrEnabled(isVip);
                ClipBoardView.setIsVip(isVip);
                ExtendsInputView.setIsVip(isVip);


            }
        }, "Bearer " + Constants.user.getAccessToken(), mIsComplex);
    }

    /**
     * Apply user-selected font to all TextViews in the fragment's root view
     * so that newly-created views (and resumed fragments) reflect the setting.
     */
    public final void applySettingFont() {
        // set setting font on fragment root view
        FontUtils.setSettingFont((ViewGroup) binding.getRoot(), 0);
    }

    public void openAboutUs() {
        ARouter.getInstance()
                .build("/app/aboutUsActivity/")
                .navigation();
    }

}
