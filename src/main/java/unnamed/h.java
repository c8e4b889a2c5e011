package unnamed;

import android.os.Build;

/** The platform level the keyboard runs on. */
public final class h {
    public static final int b = Build.VERSION.SDK_INT;

    private h() {
    }
}
