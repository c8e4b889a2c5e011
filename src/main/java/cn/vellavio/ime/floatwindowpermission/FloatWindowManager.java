/*
 * Checks and asks for the system permission to draw over other apps, through one shared instance.
 * Asking shows a confirm dialog whose OK button opens this package's overlay settings page.
 */
package cn.vellavio.ime.floatwindowpermission;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;
import android.provider.Settings;
import android.view.WindowManager;

import cn.vellavio.ime.R;

/** The permission to draw windows over other apps, which the copy-to-translate bubble needs. */
public final class FloatWindowManager {
    private static final FloatWindowManager INSTANCE = new FloatWindowManager();

    public static FloatWindowManager getInstance() {
        return INSTANCE;
    }

    /**
     * Reads the grant anew on each call, so a change the user made in settings meanwhile is seen.
     */
    public boolean checkPermission(Context context) {
        return Settings.canDrawOverlays(context);
    }

    /** Asks, in a dialog over the keyboard's window, to open the system's overlay setting. */
    public void applyPermission(Context context, IBinder windowToken) {
        // FLAG_ACTIVITY_NEW_TASK is needed because the context may not be an activity, and Android
        // will not start an activity from such a context without it.
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setMessage(R.string.overlay_permission_hint)
                .setPositiveButton(android.R.string.ok, (d, which) -> context.startActivity(
                        new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + context.getPackageName()))
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)))
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        // The window exists only after create(). Token and type must be set before show() adds the
        // window, so the dialog attaches to the given window instead of needing an activity's.
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.token = windowToken;
        lp.type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG;
        dialog.show();
    }
}
