package unnamed;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;

import cn.vellavio.ime.common.Constants;

/** Gates of the app's features: the experience mode the user chose, and login. */
public final class AccessChecker {
    private AccessChecker() {
    }

    /** Features beyond typing need the full experience mode; basic mode turns them off. */
    public static boolean check(Context context) {
        return !AppState.isRestrictedMode();
    }

    public static boolean isLoggedIn(Context context) {
        return Constants.user.isLogin();
    }

    /** The feature is allowed and the user is logged in; otherwise the login screen opens. */
    public static boolean checkLogin(Activity activity) {
        if (!check(activity)) {
            return false;
        }
        if (isLoggedIn(activity)) {
            return true;
        }
        showLogin(activity, null);
        return false;
    }

    /** Opens the login screen; the caller's action is not carried out now, which the callback is told. */
    public static void showLogin(Activity activity, ResultCallback callback) {
        ARouter.getInstance().build("/app/bindPhoneWithVerCodeActivity/").withBoolean("isBind", false).navigation(activity);
        if (callback != null) {
            callback.onResult(null);
        }
    }
}
