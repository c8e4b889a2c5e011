package unnamed;

import android.os.Build;

/** The maker of the phone's system, for guides that differ between makers. */
public enum RomDetector {
    INSTANCE;

    public boolean isHuawei() {
        return "huawei".equalsIgnoreCase(Build.MANUFACTURER) || "honor".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
