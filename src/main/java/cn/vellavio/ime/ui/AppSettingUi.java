/*
 * Binding model for the app settings screen. It copies the saved language and an access check into
 * observable flags at construction, and offers click handlers that open other screens through
 * ARouter paths.
 */
package cn.vellavio.ime.ui;

import android.preference.PreferenceManager;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableBoolean;

import cn.vellavio.ime.R;
import cn.vellavio.ime.settings.AppSettingsActivity;

import com.alibaba.android.arouter.launcher.ARouter;

import unnamed.AccessChecker;
import unnamed.Language;
import unnamed.PrefUtils;

public class AppSettingUi extends BaseObservable {
    public AppSettingsActivity activity;
    public ObservableBoolean isChinese = new ObservableBoolean();
    public ObservableBoolean flagEnabled = new ObservableBoolean();

    public AppSettingUi(AppSettingsActivity activity) {
        this.activity = activity;
        isChinese.set(PrefUtils.getLanguage(PreferenceManager.getDefaultSharedPreferences(activity)).
            equals(Language.CHINESE.getCode()));
        // Read only once here. To show a change made while the screen is open, call readFlag again
        // and set flagEnabled.
        flagEnabled.set(readFlag());
    }

    public final boolean readFlag() {
        // Delegates to AccessChecker.check with the activity as context.
        return AccessChecker.check(activity);
    }

    public void openPrivacySettings() {
        ARouter.getInstance()
            .build("/app/privacySettingActivity/")
            .withTransition(R.anim.anim_activity_enter, R.anim.anim_activity_exit)
            .navigation();
    }

    public void openShortCutsGroups() {
        ARouter.getInstance()
            .build("/app/shortCutsGroupsActivity/")
            .navigation();
    }
}
