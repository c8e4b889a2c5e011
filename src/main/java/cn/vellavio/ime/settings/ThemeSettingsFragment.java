/*
 * Lists the keyboard themes as radio items and saves the chosen one. onCreate adds one
 * ThemePreference per theme and reads the current theme id into selectedThemeId. onResume and each
 * radio click call refreshChecked, which checks only the item whose themeId matches. onPause
 * writes selectedThemeId back through ThemeStore, so a choice is saved only when the screen
 * pauses.
 */
package cn.vellavio.ime.settings;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceScreen;

import cn.vellavio.ime.R;

import unnamed.ThemeStore;
import unnamed.BasePreferenceFragment;

/**
 * Fragment to change the theme of the ime
 * 更改输入法外观Fragment
 */
public final class ThemeSettingsFragment extends BasePreferenceFragment implements RadioButtonPreference.OnRadioButtonClickedListener {

    // TAG
    public static final String TAG = ThemeSettingsFragment.class.getSimpleName();

    /**
     * Theme id that is checked now; set in onCreate, changed by clicks and saved in onPause.
     */
    public int selectedThemeId;

    /**
     * Radio item that carries the numeric theme id shown under the given title.
     */
    public static class ThemePreference extends RadioButtonPreference {

        // theme id
        public final int themeId;

        // 设置item标题
        public ThemePreference(final Context context, final String name, final int themeId) {

            super(context);
            setTitle(name);
            this.themeId = themeId;
        }
    }

    @Override
    public void onRadioButtonClicked(final RadioButtonPreference preference) {

        // Clicks from any other radio preference are ignored.
        if (preference instanceof ThemePreference) {
            this.selectedThemeId = ((ThemePreference) preference).themeId;
            refreshChecked();
        }
    }

    /**
     * Goes over every top-level preference and checks a ThemePreference only if its id equals
     * selectedThemeId, so all the others are unchecked.
     */
    public final void refreshChecked() {

        // 当前Android Preference Screen
        final PreferenceScreen prefScreen = getPreferenceScreen();

        // 获取当前preference的个数
        final int count = prefScreen.getPreferenceCount();

        for (int i = 0; i < count; i++) {

            final Preference preference = prefScreen.getPreference(i);

            if (preference instanceof ThemePreference) {
                ((ThemePreference) preference).setChecked2(this.selectedThemeId == ((ThemePreference) preference).themeId);
            }
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The XML screen must be loaded first, because the theme items are appended to that
        // screen.
        addPreferencesFromResource(R.xml.prefs_screen_theme);

        // 当前Android Preference Screen
        final PreferenceScreen prefScreen = getPreferenceScreen();

        final Activity activity = getActivity();

        final Resources resources = getResources();

        final String[] names = resources.getStringArray(R.array.keyboard_theme_names);

        final int[] ids = resources.getIntArray(R.array.keyboard_theme_ids);

        // Names and ids are paired by index, so the id array must be at least as long as the name
        // array, or ids[i] throws.
        for (int i = 0; i < names.length; i++) {
            final Preference pref = new ThemePreference(activity, names[i], ids[i]);
            prefScreen.addPreference(pref);
            // 设置单选点击监听
            ((RadioButtonPreference) pref).setOnRadioButtonClickedListener(this);
        }

        // theme id
        this.selectedThemeId = ThemeStore.getCurrentTheme(activity).themeId;
    }

    /**
     * The selection is saved on every pause, even when it has not changed.
     */
    @Override
    public void onPause() {
        super.onPause();

        // 保存皮肤主题
        // save new theme
        ThemeStore.saveThemeId(this.selectedThemeId, getSharedPreferences());
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshChecked();
    }
}
