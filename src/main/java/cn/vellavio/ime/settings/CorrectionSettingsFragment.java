/*
 * Correction settings preference screen. onCreate loads the XML preferences and decides how the
 * personal dictionary entry opens. When its intent resolves to no activity, and always on SDK 18
 * or lower, updateEditDictionaryPreference redirects it by the number of user dictionary locales.
 * The contacts switch is unchecked whenever READ_CONTACTS is missing. Turning the switch on
 * without that permission triggers a request from onSharedPreferenceChanged.
 */
package cn.vellavio.ime.settings;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.SwitchPreference;
import android.text.TextUtils;

import androidx.core.content.PermissionChecker;

import cn.vellavio.ime.R;

import java.util.TreeSet;

import unnamed.PermissionRequest;
import unnamed.LocaleHelper;
import unnamed.LocalePickerFragment;
import unnamed.BasePreferenceFragment;

/**
 * "Correction" settings sub screen.
 */
public final class CorrectionSettingsFragment extends BasePreferenceFragment
        implements SharedPreferences.OnSharedPreferenceChangeListener,
        PermissionRequest.Callback {
    /**
     * When true, onCreate skips resolveActivity and treats the intent as unresolved.
     */
    public final static boolean isOldSdk = (Build.VERSION.SDK_INT <= 18);

    public SwitchPreference contactsPreference;

    public final void updateEditDictionaryPreference(final Preference editDictionaryPreference) {
        final Activity activity = getActivity();
        final TreeSet<String> locales = LocaleHelper.getUserDictionaryLocales(activity);
        // With null locales the entry is removed. With zero or one locale it opens
        // LocalePickerFragment, a single locale being passed as the "locale" extra. With two or
        // more, for example {"en","fr"}, it is pointed at LocaleHelper.
        if (locales == null) {
            getPreferenceScreen().removePreference(editDictionaryPreference);
        } else if (locales.size() <= 1) {
            editDictionaryPreference.setFragment(LocalePickerFragment.class.getName());
            if (locales.size() == 1) {
                final String l = (String) locales.toArray()[0];
                editDictionaryPreference.getExtras().putString("locale", l);
            }
        } else {
            editDictionaryPreference.setFragment(LocaleHelper.class.getName());
        }
    }

    /**
     * Only ever unchecks the switch, when READ_CONTACTS is not granted. It
     * never turns the switch on.
     */
    public final void updateContactsPreference() {
        if (PermissionChecker.checkSelfPermission(getActivity(), "android.permission.READ_CONTACTS")
                != PermissionChecker.PERMISSION_GRANTED)
            contactsPreference.setChecked(false);
    }

    /** {@inheritDoc}. */
    @Override
    public void onCreate(final Bundle icicle) {
        super.onCreate(icicle);
        addPreferencesFromResource(R.xml.prefs_screen_correction);
        final Activity activity = getActivity();
        final PackageManager packageManager = activity.getPackageManager();

        // The returned preference is not used.
        findPreference("configure_dictionaries_key");

        final Preference editDictionaryPreference = findPreference(
                "edit_personal_dictionary");
        final Intent editPersonalDictionary = editDictionaryPreference.getIntent();
        // The redirect happens only when no activity resolves; otherwise the entry keeps its own
        // intent.
        if ((isOldSdk ? null : packageManager.resolveActivity(editPersonalDictionary,
                PackageManager.MATCH_DEFAULT_ONLY)) == null) {
            updateEditDictionaryPreference(editDictionaryPreference);
        }

        contactsPreference = (SwitchPreference)findPreference(
                        "pref_key_use_contacts_dict");
        updateContactsPreference();
    }

    /** {@inheritDoc}. */
    @Override
    public void onSharedPreferenceChanged(final SharedPreferences prefs, final String key) {
        final Activity activity = getActivity();
        // A request is made only when the switch is on and the permission is still missing.
        if (TextUtils.equals(key, ("pref_key_use_contacts_dict"))) {
            if (prefs.getBoolean(key, false)
                    && PermissionChecker.checkSelfPermission(activity, "android.permission.READ_CONTACTS") != PermissionChecker.PERMISSION_GRANTED)
                PermissionRequest.with(activity).request(
                        this, getActivity(), "android.permission.READ_CONTACTS");
        }

    }

    /** {@inheritDoc}. */
    @Override
    public void onRequestPermissionsResult(int requestCode) {
    }
}
