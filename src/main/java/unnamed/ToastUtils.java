package unnamed;

import cn.vellavio.ime.utils.ShowToast;

/** The video pages' short messages, as the app shows its own. */
public final class ToastUtils {
    private ToastUtils() {
    }

    public static void show(String message) {
        ShowToast.normal(message);
    }
}
