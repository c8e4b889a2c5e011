package unnamed;

import android.os.Build;

/** The platform level the keyboard runs on. */
public final class BuildCompatUtils {
    public static final int EFFECTIVE_SDK_INT = Build.VERSION.SDK_INT;

    private BuildCompatUtils() {
    }
}
