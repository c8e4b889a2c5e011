/*
 * One shared instance keeps at most one open Camera. checkPermission reports whether the camera
 * permission is granted and asks for it if not; openCamera opens the camera once and then reuses
 * it. bindActivity releases the camera when the given activity pauses, so the next openCamera
 * after a resume opens it again.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/** The camera of the OCR screen: asked for permission, opened, and released when the screen pauses. */
public final class CameraManager {
    private static final CameraManager sInstance = new CameraManager();
    private Camera camera;

    public static CameraManager getInstance() {
        return sInstance;
    }

    /** Whether the camera may be used; if not, the user is asked. */
    public static boolean checkPermission(Activity activity) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        // Asks for the permission with request code 1. The answer comes later in the activity's
        // permission callback, so this call reports false.
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, 1);
        return false;
    }

    public Camera openCamera() {
        if (camera == null) {
            camera = Camera.open();
        }
        return camera;
    }

    /** The camera is released when the activity pauses, so other apps can use it. */
    public void bindActivity(Activity activity) {
        activity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityPaused(Activity paused) {
                // Only the bound activity's pause releases the camera. Setting the field to null
                // makes the next openCamera open a fresh one.
                if (paused == activity && camera != null) {
                    camera.release();
                    camera = null;
                }
            }

            @Override
            public void onActivityDestroyed(Activity destroyed) {
                if (destroyed == activity) {
                    // The listener unregisters itself when its activity is destroyed, so it does
                    // not outlive that screen. Each bindActivity call adds its own listener.
                    activity.getApplication().unregisterActivityLifecycleCallbacks(this);
                }
            }

            @Override
            public void onActivityCreated(Activity a, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity a) {
            }

            @Override
            public void onActivityResumed(Activity a) {
            }

            @Override
            public void onActivityStopped(Activity a) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity a, Bundle outState) {
            }
        });
    }
}
