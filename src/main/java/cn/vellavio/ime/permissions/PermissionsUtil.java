/*
 * Reports whether every given permission is granted to the context, stopping at the first one that
 * is not; an empty list counts as all granted.
 */
package cn.vellavio.ime.permissions;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/** Whether runtime permissions are granted. */
public final class PermissionsUtil {
    private PermissionsUtil() {
    }

    public static boolean checkPermissionsGranted(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
