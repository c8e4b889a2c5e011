/*
 * Launcher entry screen that sends the user home when this IME is already enabled and current, or
 * into the setup wizard otherwise. It finishes itself two seconds later. A copy started into an
 * existing task finishes at once without routing.
 */
package cn.vellavio.ime.setup;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import cn.vellavio.base.ViewManager;
import cn.vellavio.ime.Base2Activity;
import cn.vellavio.ime.R;
import cn.vellavio.ime.databinding.ActivitySplashBinding;
import cn.vellavio.ime.utils.UncachedInputMethodManagerUtils;

public class SplashActivity extends Base2Activity {
    public ActivitySplashBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (ActivitySplashBinding) getBaseBinding();

        // A non-root instance means the app's task already exists, so this copy closes without
        // routing again.
        if (!isTaskRoot()) {
            finish();
            return;
        }

        ViewGroup parent = (ViewGroup) binding.getRoot();
        setFonts(parent);

        jumpNext();

    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_splash;
    }

    /**
     * jump Next Layout
     * 跳到下一个布局
     */
    private void jumpNext() {
        InputMethodManager mImm = (InputMethodManager) getSystemService(
                INPUT_METHOD_SERVICE);
        final boolean imeEnabled =
                UncachedInputMethodManagerUtils.isThisImeEnabled(this, mImm);
        final boolean imeActive =
                UncachedInputMethodManagerUtils.isThisImeCurrent(this, mImm);
        // Both enabled and current are needed to skip setup; any other state opens the wizard.
        if (imeEnabled && imeActive) {

            ViewManager.goHome(this);
            delayFinisActivity();

        } else {
            Intent intent = new Intent(this, SetupWizardActivity.class);
            startActivity(intent);
            delayFinisActivity();
        }

    }

    /**
     * Finishes this activity after a delay of two seconds.
     */
    private void delayFinisActivity() {
        // Both routes finish the splash through ViewManager 2000 ms later on the main thread, so
        // it stays visible while the next screen starts.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(() -> {
            ViewManager.getInstance().finishActivity(SplashActivity.this);
        }, 2000);
    }
}
