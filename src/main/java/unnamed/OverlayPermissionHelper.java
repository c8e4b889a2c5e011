package unnamed;

import android.content.Context;
import android.provider.Settings;

/** Whether the app may draw over other apps (its floating windows). */
public final class OverlayPermissionHelper {
    private OverlayPermissionHelper() {
    }

    public static boolean canDrawOverlays(Context context) {
        return Settings.canDrawOverlays(context);
    }
}
