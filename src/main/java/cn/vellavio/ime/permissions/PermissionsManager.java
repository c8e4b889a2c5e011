package cn.vellavio.ime.permissions;

import android.app.Activity;
import android.content.Context;

import unnamed.PermissionRequest;

/** Runtime permissions asked for from the keyboard, through the app's permission screen. */
public final class PermissionsManager {
    /** Request code of requests that name none. */
    public static final int REQUEST_CODE_DEFAULT = 0;

    /** Told once every permission of a request is granted. */
    public interface PermissionsResultCallback {
        void onRequestPermissionsResult(boolean allGranted);
    }

    private final Context context;

    private PermissionsManager(Context context) {
        this.context = context;
    }

    public static PermissionsManager get(Context context) {
        return new PermissionsManager(context);
    }

    public void requestPermissions(PermissionsResultCallback callback, Activity activity, String... permissions) {
        requestPermissionsWithCode(callback, activity, REQUEST_CODE_DEFAULT, permissions);
    }

    public void requestPermissionsWithCode(PermissionsResultCallback callback, Activity activity, int requestCode,
                                           String... permissions) {
        if (PermissionsUtil.checkPermissionsGranted(context, permissions)) {
            callback.onRequestPermissionsResult(true);
            return;
        }
        PermissionRequest.with(activity != null ? activity : context)
                .request(code -> callback.onRequestPermissionsResult(true), requestCode, permissions);
    }
}
