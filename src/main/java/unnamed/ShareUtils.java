package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

/** Sharing to other apps, and whether they are installed. */
public final class ShareUtils {
    private ShareUtils() {
    }

    public static boolean isWechatInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
