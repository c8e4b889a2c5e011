package cn.vellavio.ime.utils;

import android.Manifest;
import android.content.Context;
import android.preference.PreferenceManager;

import cn.vellavio.ime.permissions.PermissionsUtil;
import cn.vellavio.ime.settings.SettingsValues;

/**
 * The one notice the candidate strip may show: that suggestions from contacts need the contacts
 * permission. It shows until the user has answered it once.
 */
public final class ImportantNoticeUtils {
    private static final String PREF_CONTACTS_NOTICE_SHOWN = "important_notice_contacts_shown";

    private ImportantNoticeUtils() {
    }

    public static boolean shouldShowImportantNotice(Context context, SettingsValues settingsValues) {
        return settingsValues.mUseContactsDict
                && !PermissionsUtil.checkPermissionsGranted(context, Manifest.permission.READ_CONTACTS)
                && !PreferenceManager.getDefaultSharedPreferences(context).getBoolean(PREF_CONTACTS_NOTICE_SHOWN, false);
    }

    public static void updateContactsNoticeShown(Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(PREF_CONTACTS_NOTICE_SHOWN, true).apply();
    }
}
