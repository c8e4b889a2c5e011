/*
 * Reads the system setting that lists enabled accessibility services and looks in it for this
 * app's ScreenAccessibilityService. The other method opens the system accessibility settings,
 * where the user can turn the service on.
 */
package cn.vellavio.accessibility;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

/** Whether the app's accessibility service is on, and the system page that turns it on. */
public final class OpenAccessibilitySettingHelper {

    private OpenAccessibilitySettingHelper() {
    }

    public static boolean isAccessibilitySettingsOn(Context context) {
        String enabled = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        // Each colon-separated entry is compared with this flattened name, ignoring case; a null
        // setting returns false.
        String service = new ComponentName(context, ScreenAccessibilityService.class).flattenToString();
        if (enabled != null) {
            for (String name : enabled.split(":")) {
                if (name.equalsIgnoreCase(service)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static void jumpToSettingPage(Context context) {
        // NEW_TASK is needed when the context passed in is not an activity.
        context.startActivity(new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
