/*
 * Lets the user pick an experience mode and save it. The preselected option follows the current
 * language: 1 for "ug", 2 for anything else. The mode view's listener updates selectedMode, and
 * saveModeAndExit writes it to the default shared preferences, opens the home screen and closes
 * this page. onCreate has to run initData before setupViews because setupViews uses the binding
 * and ui.
 */
package cn.vellavio.ime.setup;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.ViewGroup;

import cn.vellavio.base.ViewManager;
import cn.vellavio.ime.Base2Activity;
import cn.vellavio.ime.R;
import cn.vellavio.ime.bean.ExperienceMode;
import cn.vellavio.ime.databinding.ActivityPrivacySettingBinding;
import cn.vellavio.ime.ui.PrivacySettingUi;

import com.alibaba.android.arouter.facade.annotation.Route;

import unnamed.PrefUtils;

/**
 * privacy setting page, but now is experience mode settings.
 * 体验模式选择页面
 */
@Route(path = "/app/privacySettingActivity/")
public class PrivacySettingActivity extends Base2Activity {

    public ActivityPrivacySettingBinding binding;

    public PrivacySettingUi ui;

    public final void setupViews() {
        setFonts((ViewGroup) binding.getRoot());

        // language must not be null here, or equals throws.
        ui.setSelectedOption(this.language.equals("ug") ? 1 : 2);

        binding.experienceModeView.setOnSelectedModeListener(this::handleModeChanged);
    }

    /**
     * set selected mode
     */
    public ExperienceMode selectedMode = ExperienceMode.Full;

    private void handleModeChanged(ExperienceMode mode) {
        selectedMode = mode;
    }

    public void saveModeAndExit() {
        PrefUtils.saveExperienceMode(
            PreferenceManager.getDefaultSharedPreferences(this),
            selectedMode
        );
        // The mode is saved before leaving, so the home screen sees the new value.
        ViewManager.goHome(this);
        finish();
    }


    public final void initData() {
        binding = (ActivityPrivacySettingBinding) getBaseBinding();

        ui = new PrivacySettingUi(this);

        binding.setUi(ui);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initData();

        setupViews();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_privacy_setting;
    }
}
