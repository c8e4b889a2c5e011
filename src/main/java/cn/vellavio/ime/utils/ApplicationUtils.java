/*
 * Reads this app's manifest data through the package manager and turns a missing package or
 * activity into 0 or an empty string instead of an exception.
 */
package cn.vellavio.ime.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/** Facts about this app from its manifest. */
public final class ApplicationUtils {
    private ApplicationUtils() {
    }

    /** The title resource of the activity, or 0. */
    public static int getActivityTitleResId(Context context, Class<? extends Activity> cls) {
        try {
            // labelRes is the activity's own label resource and is 0 when the activity sets none,
            // the same value returned when it is not found.
            return context.getPackageManager().getActivityInfo(new ComponentName(context, cls), 0).labelRes;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static long getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        // getLongVersionCode combines versionCode and versionCodeMajor into one long and needs API
        // 28 or later.
        return info == null ? 0 : info.getLongVersionCode();
    }

    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? "" : info.versionName;
    }

    /**
     * Both version getters share this lookup; null means the app's own package was not found,
     * which the callers turn into 0 or "".
     */
    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
