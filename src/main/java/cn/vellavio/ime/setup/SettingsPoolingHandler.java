/*
 * Polls every 200 ms to check whether this input method is enabled, using an uncached check. Once
 * it is enabled, the handler restarts the owning setup activity; otherwise it schedules the next
 * check. The activity is reached through the leak-guard wrapper, and polling stops silently once
 * that activity is gone.
 */
package cn.vellavio.ime.setup;

import android.os.Message;
import android.view.inputmethod.InputMethodManager;

import cn.vellavio.ime.utils.LeakGuardHandlerWrapper;
import cn.vellavio.ime.utils.UncachedInputMethodManagerUtils;

import javax.annotation.Nonnull;

/**
 * Constantly check if our IME service is enabled.
 */
public class SettingsPoolingHandler extends LeakGuardHandlerWrapper<AppSetupActivity> {
    public static final int MSG_POLLING_IME_SETTINGS = 0;
    public static final long IME_SETTINGS_POLLING_INTERVAL = 200; // ms
    public final InputMethodManager mImmInHandler;

    public SettingsPoolingHandler(@Nonnull AppSetupActivity ownerInstance, InputMethodManager imm) {
        super(ownerInstance);
        mImmInHandler = imm;
    }

    public void startPollingImeSettings() {
        sendMessageDelayed(obtainMessage(MSG_POLLING_IME_SETTINGS), IME_SETTINGS_POLLING_INTERVAL);
    }

    public void cancelPollingImeSettings() {
        // Removes any pending check, which ends the polling chain because each check is what
        // schedules the next one.
        removeMessages(MSG_POLLING_IME_SETTINGS);
    }

    @Override
    public void handleMessage(Message msg) {
        final AppSetupActivity setupActivity = getOwnerInstance();
        // The owner has been released, so no further check is scheduled.
        if (setupActivity == null) {
            return;
        }
        switch (msg.what) {
            case MSG_POLLING_IME_SETTINGS: {
                if (UncachedInputMethodManagerUtils.isThisImeEnabled(setupActivity, mImmInHandler)) {
                    setupActivity.restartActivity();
                } else {
                    // Not yet enabled, so the next check is queued one interval later.
                    startPollingImeSettings();
                }
                break;
            }
        }
    }
}
