package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.fragment.app.FragmentActivity;

/** Whether the app may draw over other apps (its floating windows), and asking for it. */
public final class OverlayPermissionHelper {
    private OverlayPermissionHelper() {
    }

    public static boolean canDrawOverlays(Context context) {
        return Settings.canDrawOverlays(context);
    }

    /** Tells the callback whether the app may draw over other apps, asking in the system's setting first when not. */
    public static void requestOverlayPermission(FragmentActivity activity, FloatWindowCallback callback) {
        if (canDrawOverlays(activity)) {
            callback.onResult(true);
            return;
        }
        Intent setting = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.getPackageName()));
        new PermissionRequester(activity).openForResult(setting, () -> callback.onResult(canDrawOverlays(activity)));
    }
}
