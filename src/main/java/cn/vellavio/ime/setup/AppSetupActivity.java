/*
 * Guides the user through enabling this keyboard and making it the current input method, then does
 * first-run setup. Each return to the screen (restart, resume, focus) runs checkImeStatus. It
 * shows step 1 if the keyboard is not enabled, step 2 if it is not current, and otherwise applies
 * the tab's language. When both steps are done it schedules checkFirstRun after a short delay.
 * checkFirstRun either goes home or stores defaults, inserts default shortcuts and opens the
 * privacy screen, and it finishes this activity in both cases.
 */
package cn.vellavio.ime.setup;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import cn.vellavio.base.ViewManager;
import cn.vellavio.ime.Base2Activity;
import cn.vellavio.ime.R;
import cn.vellavio.ime.aliemsa.IMEApplication;
import cn.vellavio.ime.bean.ShortCutSentencesBean;
import cn.vellavio.ime.bean.ShortCutsGroupsBean;
import cn.vellavio.ime.common.StringUtils;
import cn.vellavio.ime.databinding.ActivityAppSetupBinding;
import cn.vellavio.ime.ui.AppSetupUi;
import cn.vellavio.ime.utils.RealmUtils;
import cn.vellavio.ime.utils.UncachedInputMethodManagerUtils;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import unnamed.AppState;
import unnamed.Language;
import unnamed.LocaleUtils;
import unnamed.PrefsManager;
import unnamed.PrefUtils;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import cn.vellavio.ime.utils.DeviceInfoUtils;
import unnamed.AppConfig;

/**
 * App Setup guide page
 * 系统弹窗、引导设置
 */
public class AppSetupActivity extends Base2Activity {

    public ActivityAppSetupBinding binding;

    public AppSetupUi setupUi;

    public InputMethodManager inputMethodManager;

    public SettingsPoolingHandler imeSetupHelper;

    /**
     * Pending delayed checkFirstRun; a new one is scheduled only when this is null or already
     * disposed.
     */
    private Disposable firstRunTimer;

    public final void setupViews() {
        setFonts((ViewGroup) binding.getRoot());
        // Tab 1 selects Uyghur when applyLanguage runs.
        setupUi.setTabIndex(1);
    }

    public void showImePicker() {
        inputMethodManager.showInputMethodPicker();
    }

    public void openImeSettings() {
        // Polling starts before the settings screen is launched, so the helper can notice when the
        // keyboard gets enabled; checkImeStatus cancels it on return.
        imeSetupHelper.startPollingImeSettings();
        // With startActivities the last intent is on top, so the guide animation shows over the
        // system input method settings.
        startActivities(new Intent[]{
                new Intent(Settings.ACTION_INPUT_METHOD_SETTINGS).addCategory(Intent.CATEGORY_DEFAULT),
                new Intent(this, GuidActivity.class)
        });
    }

    public final void checkFirstRun() {
        final String isFirst = PrefsManager.getInstance().getStore(AppConfig.AppConfigKeys.AppInfo).getPreferences().getString("isFirst", "");
        // Goes home when StringUtils.checkNull accepts the stored value and it is not "yes";
        // otherwise it runs the first-run branch below.
        if (StringUtils.checkNull(isFirst) && !Objects.equals(isFirst, "yes")) {
            ViewManager.goHome(this);
        } else {
            // The flag is written before the defaults, so the next check takes the home branch.
            PrefsManager.getInstance().getStore(AppConfig.AppConfigKeys.AppInfo).getEditor().putString("isFirst", "no").commit();
            insertDefaultShortcuts();
            PrefsManager.getInstance().getStore(AppConfig.AppConfigKeys.AppInfo).getEditor().putString("uniqueId", DeviceInfoUtils.getIMEI(this) + "").commit();
            PrefUtils.setDefaultLayoutIndex(PreferenceManager.getDefaultSharedPreferences(this), 2);
            PrefUtils.setDefaultModeIndex(PreferenceManager.getDefaultSharedPreferences(this), 1);
            openPrivacySettings();
        }
        // Reached on both branches, so this activity always closes after the check.
        finish();
    }

    public void restartActivity() {
        Intent intent = new Intent();
        intent.setClass(this, AppSetupActivity.class);
        intent.setFlags(
                Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
                        | Intent.FLAG_ACTIVITY_SINGLE_TOP
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP
        );
        startActivity(intent);
    }

    /**
     * 插入默认快捷输入
     * insert default shortcut suggests;
     */
    public final void insertDefaultShortcuts() {
        String[] defaultShortcuts = getResources().getStringArray(R.array.default_shortcut_contents);
        final ShortCutsGroupsBean groupsBean = new ShortCutsGroupsBean();
        // Sentence ids are this group id with the index appended, for example the group id
        // followed by "0", then "1", so every shortcut gets its own id within the group.
        groupsBean.setGroupId("1414454279174881280");
        groupsBean.setGroupName(this.getResources().getString(R.string.default_shortcuts));
        final RealmUtils realmUtils = new RealmUtils();
        realmUtils.insertSingle(groupsBean);
        List<ShortCutSentencesBean> newList = new ArrayList<>();
        for (int i = 0; i < defaultShortcuts.length; i++) {
            final ShortCutSentencesBean sentencesBean = new ShortCutSentencesBean();
            sentencesBean.setParentId("1414454279174881280");
            sentencesBean.setContent(defaultShortcuts[i]);
            sentencesBean.setItemId("1414454279174881280" + i);
            newList.add(sentencesBean);
        }
        realmUtils.insertList(newList);
        // The Realm helper is created here and destroyed once both inserts are done.
        realmUtils.Destroy();
    }

    public final void applyLanguage() {

        int tabIndex;

        tabIndex = setupUi.getTabIndex();
        // Tab 2 selects Chinese and tab 1 Uyghur; any other index leaves the inherited language
        // field unchanged.
        switch (tabIndex) {
            case 2: {
                language = Language.CHINESE.getCode();
                break;
            }
            case 1: {
                language = Language.UYGHUR.getCode();
                break;
            }
            default: {
                break;
            }
        }

        // Below Android N the locale is applied to the app context now; from N on, the code is
        // only stored in preferences.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            LocaleUtils.setLocale(IMEApplication.getContext(), language);
        } else {

            PrefUtils.setLanguage(PreferenceManager.getDefaultSharedPreferences(AppState.getContext()), language);
        }
    }

    /**
     * Runs from onRestart, onResume and on window focus gain, so it can run several times per
     * return to this screen. Only one pending checkFirstRun is scheduled at a time.
     */
    @SuppressLint("CheckResult")
    public final void checkImeStatus() {
        // Polling is cancelled first, since this runs after returning from the settings screen.
        imeSetupHelper.cancelPollingImeSettings();
        if (!UncachedInputMethodManagerUtils.isThisImeEnabled(this, inputMethodManager)) {
            setupUi.setStepIndex(1);
        } else if (!UncachedInputMethodManagerUtils.isThisImeCurrent(this, inputMethodManager)) {
            setupUi.setStepIndex(2);
        } else {

            applyLanguage();

            // selected all and enabled
            binding.containerLayout.setVisibility(View.VISIBLE);
            if (firstRunTimer == null || firstRunTimer.isDisposed()) {
                // The delay is 1 second above Android N and 3 seconds on N and below; the callback
                // runs checkFirstRun.
                firstRunTimer = Observable.timer(Build.VERSION.SDK_INT > Build.VERSION_CODES.N ? 1 : 3, TimeUnit.SECONDS).subscribe(aLong -> checkFirstRun());
            }
        }
    }

    public final void openPrivacySettings() {
        ARouter.getInstance().build("/app/privacySettingActivity/")
                .withTransition(R.anim.anim_activity_enter, R.anim.anim_activity_exit)
                .navigation(this);
    }

    /**
     * 初始化一些配置
     * init some objects and resources
     */
    public final void initData() {
        binding = (ActivityAppSetupBinding) getBaseBinding();
        setupUi = new AppSetupUi(this);
        binding.setUi(setupUi);

        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        // check IME status
        boolean imeActived = UncachedInputMethodManagerUtils.isThisImeEnabled(this, inputMethodManager);
        // Only enablement is checked here; whether the keyboard is current is checked later in
        // checkImeStatus.
        setupUi.setStepIndex(imeActived ? 2 : 1);

        imeSetupHelper = new SettingsPoolingHandler(this, inputMethodManager);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initData();

        setupViews();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_app_setup;
    }

    @Override
    public void onRestart() {
        super.onRestart();
        checkImeStatus();
    }

    @Override
    public void onResume() {
        super.onResume();
        checkImeStatus();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        if (hasFocus) {
            checkImeStatus();
        }
    }


}
