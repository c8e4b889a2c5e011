/*
 * App settings screen. onCreate binds the layout in initData before setupViews, which fills the
 * account area for a logged-in user, seeds each switch from the PrefsManager store and wires the
 * rows and buttons. onCheckedChanged writes a toggled switch back under the same key it was read
 * from. Logout runs after a confirmation dialog and calls the API. switchLanguage stores the other
 * language and restarts this screen.
 */
package cn.vellavio.ime.settings;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import cn.vellavio.base.BaseActionBarActivity;
import cn.vellavio.ime.R;
import cn.vellavio.ime.aliemsa.IMEApplication;
import cn.vellavio.ime.bean.MsgCodeBean;
import cn.vellavio.ime.common.Constants;
import cn.vellavio.ime.common.StringUtils;
import cn.vellavio.ime.databinding.ActivityAppSettingsBinding;
import cn.vellavio.ime.ui.AppSettingUi;
import cn.vellavio.utils.dialog.BaseDialog;

import com.alibaba.android.arouter.facade.annotation.Route;

import unnamed.AppState;
import unnamed.Language;
import unnamed.LocaleUtils;
import unnamed.PrefsManager;
import unnamed.ApiClient;
import unnamed.PrefUtils;
import com.bumptech.glide.Glide;
import unnamed.ApiService;
import unnamed.ClickHelper;
import unnamed.ChatBubbleCallback;
import unnamed.GuideDialogs;

@Route(path = "/app/appSettingsActivity/")
public class AppSettingsActivity extends BaseActionBarActivity implements
        CompoundButton.OnCheckedChangeListener {
    /**
     * Set in initData; setupViews dereferences it, so initData must run first.
     */
    public ActivityAppSettingsBinding binding;
    public AppSettingUi settingsUi;

    public AppSettingsActivity() {
    }

    @SuppressLint("CheckResult")
    public final void setupViews() {
        // When logged out, the account area is hidden and no user fields are read.
        if (!Constants.user.isLogin())
            binding.accountLayout.setVisibility(View.GONE);
        else {
            // The nickname is used when StringUtils.checkNull accepts it. Otherwise the mobile
            // number is shown through encodePhoneNumber, forced left-to-right.
            binding.tvNickname
                    .setText(StringUtils
                            .checkNull(Constants.user.getNickName()) ? Constants.user.getNickName() : StringUtils
                            .encodePhoneNumber(Constants.user.getMobile()));
            binding.tvNickname.setTextDirection(View.TEXT_DIRECTION_LTR);

            // Falls back to the nohead drawable when the head image URL is not accepted.
            Glide.with(AppState.getContext())
                    .load(StringUtils.checkNull(Constants.user.getHeadImageUrl()) ? Constants.user.getHeadImageUrl() : Integer.valueOf(R.drawable.nohead))
                    .into(binding.ivHead);
        }
        setTitle(getResources().getString(R.string.setting));

        // 设置自定义字体
        setFonts((ViewGroup) binding.getRoot());

        AssetManager am = getAssets();
        Typeface myFont = Typeface.createFromAsset(am,
                "fonts/ROBOTO-MEDIUM.TTF");
        binding.tvNickname.setTypeface(myFont);

        // Each switch is set before its listener is attached, so seeding does not write back.
        // Defaults are false, except "sound_on" and "input_calculator", which default to true.
        binding.checkAutoCap.setChecked(PrefsManager.getInstance().getStore().getPreferences()
                .getBoolean("auto_cap", false));
        binding.checkAutoCap.setOnCheckedChangeListener(this);
        binding.checkDoubleSpace.setChecked(PrefsManager.getInstance().getStore().getPreferences()
                .getBoolean("pref_key_use_double_space_period", false));
        binding.checkDoubleSpace.setOnCheckedChangeListener(this);
        binding.checkVibration.setChecked(PrefsManager.getInstance().getStore().getPreferences()
                .getBoolean("vibrate_on", false));
        binding.checkVibration.setOnCheckedChangeListener(this);
        binding.checkSound.setChecked(PrefsManager.getInstance().getStore().getPreferences()
                .getBoolean("sound_on", true));
        binding.checkSound.setOnCheckedChangeListener(this);
        binding.checkCalculator.setChecked(PrefsManager.getInstance().getStore().getPreferences()
                .getBoolean("input_calculator", true));
        binding.checkCalculator.setOnCheckedChangeListener(this);

        binding.layoutRecWords.setOnClickListener(view -> startActivity(new Intent(AppSettingsActivity.this, RecWordsSettings.class)));

        // 模糊词设置
        binding.layoutFuzzyWords.setOnClickListener(view -> startActivity(new Intent(AppSettingsActivity.this, FuzzyWordsSettings.class)));

        // 词语替换设置
        binding.layoutReplaceText.setOnClickListener(view -> startActivity(new Intent(AppSettingsActivity.this, ReplaceTextSettings.class)));

        // 退出登录
        ClickHelper.of(binding.btnLogout)
                .onClick(view -> GuideDialogs.showConfirmDialog(getResources().getString(R.string.info_out), getResources()
                                .getString(R.string.confirm), false, this::onLogoutConfirmed));

        binding.layoutSwitchLanguage.setOnClickListener(view ->
                AppSettingsActivity.this.switchLanguage()
        );

        // The label names the language the row switches to, so "ug" shows the Chinese label.
        binding.tvLanguage.setText(language.equals("ug") ? "汉语" : "ئۇيغۇرچە");
    }

    /**
     * The dialog and text view arguments are ignored.
     */
    public void onLogoutConfirmed(BaseDialog dialog, TextView textView) {
        logout();
    }

    /**
     * apiClient.init() is called before logout. On success the user is cleared and the screen closes. On
     * error only the message is toasted and the login state is left as it was.
     */
    public final void logout() {
        ApiClient apiClient = ApiService.getInstance();
        apiClient.init();
        ((ApiService) apiClient).logout(new ChatBubbleCallback<MsgCodeBean>() {
            @Override
            public void onNext(MsgCodeBean bean) {
                // The login flag and user fields are cleared before the screen closes.
                Constants.user.setLogin(false);
                Constants.user.setAllToNull(AppState.getContext());
                AppSettingsActivity.this.finish();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                Toast.makeText(AppState.getContext(), e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }, Constants.user.getUserId());
    }

    public final void switchLanguage() {
        // The target is always the other of Chinese and Uyghur. Below API 24 it goes through
        // LocaleUtils.setLocale, and from API 24 through PrefUtils.setLanguage.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            LocaleUtils.setLocale(IMEApplication.getContext(), language.equals("ug") ? Language.CHINESE.getCode() : Language.UYGHUR.getCode());
        } else
            PrefUtils.setLanguage(PreferenceManager.getDefaultSharedPreferences(AppState.getContext()),
                    language.equals("ug") ? Language.CHINESE.getCode() : Language.UYGHUR.getCode());

        // The flag is set before the restart below.
        setLanguageSwitched(true);

        // Restarting with the same intent rebuilds the screen in the new language. Passing 0 to
        // overridePendingTransition removes the animation.
        startActivity(getIntent());
        finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initData();
        setupViews();
    }

    public final void initData() {
        binding = (ActivityAppSettingsBinding) getBaseBinding();
        settingsUi = new AppSettingUi(this);
        binding.setUi(settingsUi);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Each case writes the key its switch was seeded from in setupViews. Ids not listed are
        // ignored.
        switch (buttonView.getId()) {
            case R.id.check_auto_cap:
                PrefsManager.getInstance().getStore().getPreferences().edit()
                        .putBoolean("auto_cap", isChecked).apply();
                break;
            case R.id.check_calculator:
                PrefsManager.getInstance().getStore().getPreferences().edit()
                        .putBoolean("input_calculator", isChecked).apply();
                break;
            case R.id.check_double_space:
                PrefsManager
                        .getInstance()
                        .getStore()
                        .getPreferences()
                        .edit()
                        .putBoolean("pref_key_use_double_space_period",
                                isChecked).apply();
                break;
            case R.id.check_sound:
                PrefsManager.getInstance().getStore().getPreferences().edit()
                        .putBoolean("sound_on", isChecked).apply();
                break;
            case R.id.check_vibration:
                PrefsManager.getInstance().getStore().getPreferences().edit()
                        .putBoolean("vibrate_on", isChecked).apply();
                break;
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_app_settings;
    }
}
