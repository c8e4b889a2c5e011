package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.ActivityCompat;

/**
 * Asks for runtime permissions through the app's permission screen (PermissionsActivity), which
 * reports each grant back here; the waiting callback is then told the request code.
 */
public final class PermissionRequest {

    public interface Callback {
        void onRequestPermissionsResult(int requestCode);
    }

    private static final PermissionRequest INSTANCE = new PermissionRequest();
    private Context context;
    private Callback callback;

    public static PermissionRequest with(Context context) {
        INSTANCE.context = context;
        return INSTANCE;
    }

    public void request(Callback callback, int requestCode, String... permissions) {
        this.callback = callback;
        Intent intent = new Intent().setClassName(context.getPackageName(), "cn.vellavio.ime.permissions.PermissionsActivity")
                .putExtra("requested_permissions", permissions)
                .putExtra("request_code", requestCode)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        context.getApplicationContext().startActivity(intent);
    }

    /** Asks through the given activity, whose onRequestPermissionsResult hands the answer back here. */
    public void request(Callback callback, Activity activity, String... permissions) {
        this.callback = callback;
        ActivityCompat.requestPermissions(activity, permissions, 0);
    }

    /** An activity's own permission answer: the callback is told when every permission was granted. */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (grantResults.length == 0) {
            return;
        }
        for (int result : grantResults) {
            if (result != android.content.pm.PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        onPermissionGranted(requestCode);
    }

    public void onPermissionGranted(int requestCode) {
        if (callback != null) {
            callback.onRequestPermissionsResult(requestCode);
        }
    }
}
