package unnamed;

import android.os.Build;

/** Facts of the device the keyboard runs on. */
public final class DeviceInfo {
    /** The Android API level. */
    public static final int sdkVersion = Build.VERSION.SDK_INT;

    private DeviceInfo() {
    }
}
