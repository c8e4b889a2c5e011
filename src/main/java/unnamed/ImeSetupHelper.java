package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.inputmethod.InputMethodManager;

import cn.vellavio.ime.setup.AppSetupActivity;
import cn.vellavio.ime.utils.UncachedInputMethodManagerUtils;

/**
 * While the user is in the system's keyboard settings, checks every 200 ms whether this keyboard
 * has been enabled, and then brings the setup screen back.
 */
public class ImeSetupHelper extends Handler {
    private static final int MSG_POLLING_IME_SETTINGS = 0;
    private static final long IME_SETTINGS_POLLING_INTERVAL = 200;

    private final AppSetupActivity activity;
    private final InputMethodManager imm;

    public ImeSetupHelper(AppSetupActivity activity, InputMethodManager imm) {
        super(Looper.getMainLooper());
        this.activity = activity;
        this.imm = imm;
    }

    @Override
    public void handleMessage(android.os.Message msg) {
        if (msg.what != MSG_POLLING_IME_SETTINGS) {
            return;
        }
        if (UncachedInputMethodManagerUtils.isThisImeEnabled(activity, imm)) {
            activity.restartActivity();
            return;
        }
        startPolling();
    }

    public void startPolling() {
        sendMessageDelayed(obtainMessage(MSG_POLLING_IME_SETTINGS), IME_SETTINGS_POLLING_INTERVAL);
    }

    public void cancelPolling() {
        removeMessages(MSG_POLLING_IME_SETTINGS);
    }
}
