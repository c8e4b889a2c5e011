package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.widget.ProgressBar;

import cn.vellavio.base.ViewManager;

/** The app's one "please wait" dialog, over the screen in front; callable from any thread. */
public final class LoadingDialog {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static Dialog dialog;
    private static Activity owner;

    private LoadingDialog() {
    }

    /** The video pages hold one for their own screen, which is the screen in front. */
    public LoadingDialog(android.content.Context context) {
    }

    public void show() {
        show("");
    }

    public static void show(String message) {
        MAIN.post(() -> {
            Activity activity = ViewManager.getInstance().getTopActivity();
            if (dialog != null || activity == null || activity.isFinishing()) {
                return;
            }
            owner = activity;
            dialog = new Dialog(activity);
            dialog.setContentView(new ProgressBar(activity));
            dialog.setTitle(message);
            dialog.setCancelable(false);
            dialog.show();
        });
    }

    public static void dismiss() {
        MAIN.post(() -> {
            if (dialog != null) {
                if (dialog.isShowing() && !owner.isDestroyed()) {
                    dialog.dismiss();
                }
                dialog = null;
                owner = null;
            }
        });
    }
}
